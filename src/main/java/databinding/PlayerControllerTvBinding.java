package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of player_controller_tv, the TV player's controls: exo_pause is shown while the
 * stream plays, exo_play while it is paused or failed.
 */
public final class PlayerControllerTvBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageButton pauseButton;
    public final ImageButton playButton;

    /**
     * Both buttons are ImageButtons, so passing pause and play in the wrong order compiles but
     * gives each the other's role.
     */
    public PlayerControllerTvBinding(FrameLayout root, ImageButton pauseButton, ImageButton playButton) {
        this.root = root;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
