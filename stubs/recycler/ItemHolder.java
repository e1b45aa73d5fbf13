// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder's internal state (mPosition,
// mFlags, mPayloads, mUnmodifiedPayloads, addFlags, shouldIgnore, isRemoved, offsetPosition).
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemHolder extends RecyclerView.ViewHolder {
    public int position;
    public int flags;
    public List<Object> payloads;
    public List<Object> unmodifiedPayloads;

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    // FLAG_IGNORE
    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    // FLAG_REMOVED
    public boolean isRemoved() {
        return (flags & 8) != 0;
    }

    public void offsetPosition(int offset, boolean applyToPreLayout) {
        // applyToPreLayout is ignored; RecyclerView also shifts the pre-layout position.
        position += offset;
    }
}
