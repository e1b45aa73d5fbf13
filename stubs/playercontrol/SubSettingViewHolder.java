// Stand-in for androidx.media3.ui.PlayerControlView.SubSettingViewHolder (package-private).
package playercontrol;

import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.R;
import androidx.recyclerview.widget.RecyclerView;

public class SubSettingViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final View checkView;

    public SubSettingViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.exo_text);
        checkView = itemView.findViewById(R.id.exo_check);
    }
}
