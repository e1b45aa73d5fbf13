/*
 * Handles a back press in one of two ways, chosen by the constructor through kind and host. Built
 * from a PlaylistActivity (kind 0, created enabled), it either leaves the fragment container for
 * the playlist list or finishes the activity. Built from a FragmentManager (kind 1, created
 * disabled), it pops the back stack, or passes the press to that manager's back dispatcher when
 * the stack is empty.
 */
package app.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerInternals;

import com.pro.sktechnew.PlaylistActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class BackPressHandler extends OnBackPressedCallback {
    public Function0 dispatcher;
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public Object host;
    public int kind;

    public BackPressHandler(FragmentManager fragmentManager) {
        // Passing false registers the callback as disabled, so an OnBackPressedDispatcher skips it
        // until it is enabled.
        this(false);
        kind = 1;
        host = fragmentManager;
    }

    public BackPressHandler(PlaylistActivity playlistActivity) {
        this(true);
        kind = 0;
        host = playlistActivity;
    }

    public BackPressHandler(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public final void handleOnBackPressed() {
        switch (kind) {
            case 0:
                PlaylistActivity playlistActivity = (PlaylistActivity) host;
                // While the fragment container is shown, back restores the playlist list view and
                // title. Only a back press with the container hidden finishes the activity.
                if (playlistActivity.binding.fragmentContainer.getVisibility() == View.VISIBLE) {
                    playlistActivity.binding.toolbarTitle.setText("Playlists");
                    playlistActivity.binding.addPlaylist.setVisibility(View.VISIBLE);
                    playlistActivity.binding.playlistRefreshLayout.setVisibility(View.VISIBLE);
                    playlistActivity.binding.fragmentContainer.setVisibility(View.GONE);
                    return;
                }
                playlistActivity.finish();
                return;
            // Any kind other than 0 lands here, so host must then be a FragmentManager or the cast
            // throws.
            default:
                FragmentManager fragmentManager = (FragmentManager) host;
                // Pending commits run first so that the entry count includes them; otherwise a
                // just-committed entry would be missed and the press forwarded instead.
                fragmentManager.executePendingTransactions();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                    return;
                } else {
                    FragmentManagerInternals.onBackPressedDispatcher(fragmentManager).onBackPressed();
                    return;
                }
        }
    }
}
