package app.tvadapter;

import D1.i0_2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Both fields stay null until LinkAdapter.f assigns them.
 */
public final class LinkViewHolder extends i0_2 {

    public LinearLayout layout;

    public TextView linkText;

    public LinkViewHolder(View itemView) {
        super(itemView);
    }
}
