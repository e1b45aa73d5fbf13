package app.ui;

import adapter.ItemViewHolder;
import binding.PlayerBinding;

import com.pro.sktechnew.PlayerActivity;

/**
 * kind 0 selects in the source list; any other kind selects in the channel list.
 */
public final class ListItemRunnable implements Runnable {
    public final int kind;
    public final PlayerActivity activity;
    public final int position;

    /**
     * The second argument is the position and the third is the kind.
     */
    public ListItemRunnable(PlayerActivity playerActivity, int i, int i2) {
        this.kind = i2;
        this.activity = playerActivity;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = this.position;
        PlayerActivity playerActivity = this.activity;
        switch (i) {
            case 0:
                PlayerBinding playerBinding = playerActivity.binding;
                // The source list is reached through binding, so nothing happens while binding is
                // null.
                if (playerBinding != null) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) playerBinding.sourceList.findViewHolderForAdapterPosition(i2);
                    playerActivity.sourceAdapter.selectItem(itemViewHolder, i2);
                    return;
                }
                return;
            default:
                ItemViewHolder itemViewHolder2 = (ItemViewHolder) playerActivity.channelList.findViewHolderForAdapterPosition(i2);
                playerActivity.channelAdapter.selectItem(itemViewHolder2, i2);
                return;
        }
    }
}
