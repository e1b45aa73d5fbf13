package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_tv_player: progress is the spinner shown while the stream buffers.
 */
public final class ActivityTvPlayerBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    /**
     * Built by TvPlayerActivity.onCreate from the inflated root and its progress view.
     */
    public ActivityTvPlayerBinding(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
