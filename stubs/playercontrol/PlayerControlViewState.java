// Stand-in for androidx.media3.ui.PlayerControlView's internal state (player, settingsAdapter's
// subTexts, settingsView, settingsWindow, playbackSpeedAdapter, audioTrackSelectionAdapter,
// settingsButton, isFullScreen, onFullScreenModeChangedListener, displaySettingsWindow,
// onFullScreenButtonClicked).
package playercontrol;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

public class PlayerControlViewState extends FrameLayout {
    public Player player;
    public String[] settingsSubTexts;
    public RecyclerView settingsView;
    public PopupWindow settingsWindow;
    public RecyclerView.Adapter playbackSpeedAdapter;
    public RecyclerView.Adapter audioTrackSelectionAdapter;
    public View settingsButton;
    public boolean isFullScreen;
    public PlayerControlView.OnFullScreenModeChangedListener onFullScreenModeChangedListener;

    public PlayerControlViewState(Context context) {
        super(context);
    }

    /** Shows the settings popup with the given list, anchored to anchorView. */
    public void displaySettingsWindow(RecyclerView.Adapter adapter, View anchorView) {
        settingsView.setAdapter(adapter);
        settingsWindow.dismiss();
        // Media3 resizes the popup and offsets it from the anchor; this stub does neither.
        settingsWindow.showAsDropDown(anchorView);
    }

    /** Flips the full-screen state and tells the listener. */
    public static void onFullScreenButtonClicked(PlayerControlViewState view) {
        view.isFullScreen = !view.isFullScreen;
        if (view.onFullScreenModeChangedListener != null) {
            view.onFullScreenModeChangedListener.onFullScreenModeChanged(view.isFullScreen);
        }
    }
}
