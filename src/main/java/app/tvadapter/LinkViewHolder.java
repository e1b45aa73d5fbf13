/*
 * Row holder for LinkAdapter: it keeps the clickable container, whose background marks selection,
 * and the label that shows the link name.
 */
package app.tvadapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Both fields stay null until LinkAdapter.onCreateViewHolder assigns them.
 */
public final class LinkViewHolder extends ViewHolder {

    public LinearLayout layout;

    public TextView linkText;

    public LinkViewHolder(View itemView) {
        super(itemView);
    }
}
