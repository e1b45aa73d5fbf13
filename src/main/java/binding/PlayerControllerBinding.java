package binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

/**
 * The ViewBinding of player_controller, the PlayerView's control layout. Locking hides the bars
 * and panels; the lock button stays.
 */
public final class PlayerControllerBinding implements ViewBinding {
    /**
     * PlayerActivity passes the lock button's parent here, so getRoot returns that controller
     * container and not the PlayerView.
     */
    public final View root;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ImageButton lockButton;
    public final ImageButton resizeButton;
    public final ImageButton muteButton;
    public final View topBar;
    public final View titleBar;
    public final View bottomBar;
    public final View centerPanel;
    public final View sidePanel;

    /**
     * Holds views only: PlayerActivity finds each one in the PlayerView's controller layout and
     * passes them in field order.
     */
    public PlayerControllerBinding(View root, ImageButton playButton, ImageButton pauseButton,
                                   ImageButton lockButton, ImageButton resizeButton,
                                   ImageButton muteButton, View topBar, View titleBar,
                                   View bottomBar, View centerPanel, View sidePanel) {
        this.root = root;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.lockButton = lockButton;
        this.resizeButton = resizeButton;
        this.muteButton = muteButton;
        this.topBar = topBar;
        this.titleBar = titleBar;
        this.bottomBar = bottomBar;
        this.centerPanel = centerPanel;
        this.sidePanel = sidePanel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
