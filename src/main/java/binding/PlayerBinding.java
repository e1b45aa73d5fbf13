package binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The ViewBinding of activity_player.
 */
public final class PlayerBinding implements ViewBinding {
    /**
     * The inflated activity_player layout; getRoot returns it.
     */
    public final View root;
    /** Shown while the player buffers (PlayerEventListener). */
    public final View loadingView;
    /** The channel's links; hidden once one is chosen (PlayerSourceCallback). */
    public final RecyclerView sourceList;

    /**
     * Takes views that were already found; nothing is looked up here.
     */
    public PlayerBinding(View root, View loadingView, RecyclerView sourceList) {
        this.root = root;
        this.loadingView = loadingView;
        this.sourceList = sourceList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
