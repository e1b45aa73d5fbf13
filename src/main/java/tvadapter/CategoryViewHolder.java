package tvadapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.IdResources;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * A card of the TV categories grid (item_category). Its category_card carries the highlight and
 * the click; category_text_view and category_img show the name and logo.
 */
public final class CategoryViewHolder extends ViewHolder {

    public final MaterialCardView card;
    public final TextView nameView;
    public final ImageView logoView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // item_category must contain all three ids, or these fields are null and binding fails.
        card = itemView.findViewById(IdResources.category_card);
        nameView = itemView.findViewById(IdResources.category_text_view);
        logoView = itemView.findViewById(IdResources.category_img);
    }
}
