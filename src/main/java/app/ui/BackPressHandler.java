package app.ui;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Kind 0 handles back presses for PlaylistActivity. Any non-zero kind takes the default branch.
 */
public final class BackPressHandler {
    public androidx.activity.H_2 dispatcher;
    /**
     * Copy-on-write, so the list can be changed while another thread iterates over it.
     */
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public Object host;
    public int kind;

    public BackPressHandler(androidx.fragment.app.H_2 h) {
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
        this.enabled = z;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public final void handleBack() {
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
                    ((com.google.android.material.floatingactionbutton.FloatingActionButton) playlistActivity.binding.fab).setVisibility(0);
                    ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) playlistActivity.binding.refreshLayout).setVisibility(0);
                    ((androidx.fragment.app.FragmentContainerView) playlistActivity.binding.fragmentContainer).setVisibility(8);
                    return;
                }
                playlistActivity.finish();
                return;
            default:
                androidx.fragment.app.H_2 h = (androidx.fragment.app.H_2) obj;
                h.x(true);
                if (h.h.a) {
                    h.N();
                    return;
                } else {
                    h.g.c();
                    return;
                }
        }
    }
}
