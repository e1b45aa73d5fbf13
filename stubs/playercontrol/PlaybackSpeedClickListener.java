// Stand-in for the row click lambda of androidx.media3.ui.PlayerControlView.PlaybackSpeedAdapter
// (its private setPlaybackSpeed; the private settings popup is not reachable, so it stays open).
package playercontrol;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;

import app.tvadapter.MultiTypeAdapter;

public class PlaybackSpeedClickListener implements View.OnClickListener {
    private final MultiTypeAdapter adapter;
    private final int position;

    public PlaybackSpeedClickListener(MultiTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** Sets the tapped row's speed on the control view's player, unless that row is selected. */
    @Override
    public void onClick(View v) {
        if (position != adapter.selectedPosition) {
            Player player = ((PlayerControlView) adapter.selectedHolder).getPlayer();
            if (player != null) {
                // Media3 checks COMMAND_SET_SPEED_AND_PITCH before setting the speed; this stub
                // skips that check.
                player.setPlaybackSpeed(((float[]) adapter.items)[position]);
            }
        }
    }
}
