package app.ui;

import androidx.activity.OnBackPressedCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Kind 0 handles back presses for PlaylistActivity. Any non-zero kind takes the default branch.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public kotlin.jvm.functions.Function0 dispatcher;
    /**
     * Copy-on-write, so the list can be changed while another thread iterates over it.
     */
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public Object host;
    public int kind;

    public BackPressHandler(androidx.fragment.app.FragmentManager h) {
        this(false);
        kind = 1;
        host = h;
    }

    public BackPressHandler(com.pro.sktechnew.PlaylistActivity playlistActivity) {
        // The PlaylistActivity handler starts enabled, while the other constructor starts
        // disabled.
        this(true);
        kind = 0;
        host = playlistActivity;
    }

    public BackPressHandler(boolean z) {
        super(z);
        this.enabled = z;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public final void handleOnBackPressed() {
        Object obj = this.host;
        switch (kind) {
            case 0:
                int i = com.pro.sktechnew.PlaylistActivity.DEFAULT_FLAGS;
                com.pro.sktechnew.PlaylistActivity playlistActivity = (com.pro.sktechnew.PlaylistActivity) obj;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. While the fragment container is
                // shown, back restores the playlist list view and title. Only a back press with
                // the container hidden finishes the activity.
                if (((androidx.fragment.app.FragmentContainerView) playlistActivity.binding.fragmentContainer).getVisibility() == 0) {
                    ((android.widget.TextView) playlistActivity.binding.toolbarTitle).setText("Playlists");
                    ((com.google.android.material.floatingactionbutton.FloatingActionButton) playlistActivity.binding.addPlaylist).setVisibility(0);
                    ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) playlistActivity.binding.playlistRefreshLayout).setVisibility(0);
                    ((androidx.fragment.app.FragmentContainerView) playlistActivity.binding.fragmentContainer).setVisibility(8);
                    return;
                }
                playlistActivity.finish();
                return;
            default:
                androidx.fragment.app.FragmentManager h = (androidx.fragment.app.FragmentManager) obj;
                h.executePendingTransactions();
                if (h.getBackStackEntryCount() > 0) {
                    h.popBackStackImmediate();
                    return;
                } else {
                    androidx.fragment.app.FragmentManagerInternals.onBackPressedDispatcher(h).onBackPressed();
                    return;
                }
        }
    }
}
