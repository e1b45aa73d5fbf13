package app.ui;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pro.sktechnew.PlaylistActivity;

import inflater.MenuXmlInflater;
import menus.MenuModel;
import menus.PopupController;
import popup.AnchoredPopup;

/**
 * One click handler shared by two buttons. The mode passed to the constructor selects the action.
 */
public final class PlaylistMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistActivity activity;

    public PlaylistMenuClickListener(PlaylistActivity playlistActivity, int mode) {
        this.mode = mode;
        this.activity = playlistActivity;
    }

    @Override

    public final void onClick(View view) {
        int i = this.mode;
        PlaylistActivity playlistActivity = this.activity;
        switch (i) {
            // Mode 0 navigates back through the same path as the system back press.
            case 0:
                playlistActivity.backPressedCallback.handleBack();
                return;
            // Any non-zero mode opens the playlist popup anchored to the floating action button.
            default:
                AnchoredPopup popup = new AnchoredPopup(playlistActivity, (FloatingActionButton) playlistActivity.binding.fab);
                new MenuXmlInflater(playlistActivity).inflate(MenuResources.menu_playlist, (MenuModel) popup.menu);
                popup.listener = new PlaylistImportCallback(playlistActivity);
                PopupController helper = (PopupController) popup.helper;
                // A click while the popup is already showing does nothing. Showing the popup
                // requires an anchor view, otherwise it throws.
                if (!helper.isShowing()) {
                    if (helper.anchorView != null) {
                        helper.showPopup(0, 0, false, false);
                        return;
                    }
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                return;
        }
    }
}
