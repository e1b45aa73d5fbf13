/*
 * Handles two kinds of click for PlaylistActivity, chosen by mode. Mode 0 calls the activity's
 * backPressedCallback handler directly, without going through the dispatcher. Any other mode
 * builds a popup of menu_playlist anchored to addPlaylist, and a new PlaylistImportCallback
 * handles its item clicks.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.pro.sktechnew.PlaylistActivity;

public final class PlaylistMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistActivity activity;

    public PlaylistMenuClickListener(PlaylistActivity playlistActivity, int mode) {
        this.mode = mode;
        this.activity = playlistActivity;
    }

    @Override

    public final void onClick(View view) {
        PlaylistActivity playlistActivity = this.activity;
        switch (mode) {
            case 0:
                playlistActivity.backPressedCallback.handleOnBackPressed();
                return;
            default:
                PopupMenu popup = new PopupMenu(playlistActivity, playlistActivity.binding.addPlaylist);
                popup.getMenuInflater().inflate(MenuResources.menu_playlist, popup.getMenu());
                popup.setOnMenuItemClickListener(new PlaylistImportCallback(playlistActivity));
                popup.show();
                return;
        }
    }
}
