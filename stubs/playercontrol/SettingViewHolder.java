// Stand-in for androidx.media3.ui.PlayerControlView.SettingViewHolder (private; its outer
// PlayerControlView) and RecyclerView.ViewHolder's mOwnerRecyclerView (package-private).
package playercontrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SettingViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView ownerRecyclerView;
    public PlayerControlViewState controlView;

    public SettingViewHolder(View itemView) {
        super(itemView);
    }
}
