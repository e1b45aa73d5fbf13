// Stand-in for androidx.media3.ui.PlayerControlView.TrackSelectionAdapter (private; its outer
// PlayerControlView).
package playercontrol;

public class TrackSelectionAdapter {
    public PlayerControlViewState controlView;
}
