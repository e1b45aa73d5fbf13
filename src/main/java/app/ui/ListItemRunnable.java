/*
 * Selects one row of a list when run, so the selection can be posted for later: kind 0 selects a
 * row in the activity's source list, and any other kind selects one in its channel list, each
 * through that list's adapter.
 */
package app.ui;

import adapter.ItemViewHolder;
import binding.PlayerBinding;

import com.pro.sktechnew.PlayerActivity;

public final class ListItemRunnable implements Runnable {
    public final int kind;
    public final PlayerActivity activity;
    public final int position;

    public ListItemRunnable(PlayerActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PlayerBinding playerBinding = activity.binding;
                if (playerBinding != null) {
                    // The holder is null when the row at that position is not currently laid out,
                    // and selectItem still receives the position.
                    ItemViewHolder itemViewHolder = (ItemViewHolder) playerBinding.sourceList.findViewHolderForAdapterPosition(position);
                    activity.sourceAdapter.selectItem(itemViewHolder, position);
                    return;
                }
                return;
            default:
                ItemViewHolder channelHolder = (ItemViewHolder) activity.channelList.findViewHolderForAdapterPosition(position);
                activity.channelAdapter.selectItem(channelHolder, position);
                return;
        }
    }
}
