// Stand-in for androidx.media3.ui.PlayerControlView.TrackSelectionAdapter (private; its outer
// PlayerControlView).
package w1;

public class TrackSelectionAdapter {
    public PlayerControlViewState controlView;
}
