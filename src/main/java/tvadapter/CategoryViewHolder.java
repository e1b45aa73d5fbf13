package tvadapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.IdResources;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/**
 * A card of the TV categories grid (item_category). Its category_card carries the highlight and
 * the click.
 */
public final class CategoryViewHolder extends ViewHolder {

    public final MaterialCardView card;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(IdResources.category_card);
    }
}
