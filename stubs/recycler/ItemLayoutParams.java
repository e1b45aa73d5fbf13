// Stand-in for androidx.recyclerview.widget.RecyclerView.LayoutParams' internal state (mDecorInsets,
// mInsetsDirty).
package recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class ItemLayoutParams extends RecyclerView.LayoutParams {
    public Rect decorInsets;
    public boolean insetsDirty = true;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
