package tvadapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import app.ui.ColorResources;
import app.ui.DrawableResources;
import app.ui.LayoutResources;

import callbacks.ActionCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import com.pro.sktechnew.models.CategoryModel;

import java.util.List;

/**
 * The TV categories grid. The highlighted card follows the remote keys (TvActivity) and clicks.
 */
public final class CategoryAdapter extends Adapter<CategoryViewHolder> {

    /**
     * Must be set before the adapter is attached, because getItemCount reads it.
     */
    public List<CategoryModel> items;
    /**
     * Gets the clicked category (CategoriesViewModel.listener, kind 18).
     */
    public ActionCallback listener;

    /**
     * The highlighted holder, or null before the first highlight.
     */
    public CategoryViewHolder selectedHolder;
    /**
     * Starts at 0, so the first card is drawn highlighted when it is bound.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutResources.item_category, parent, false));
    }

    /**
     * The card at selectedPosition is drawn highlighted and becomes selectedHolder, as the events
     * grid does. A click moves the highlight, then hands the category to listener.
     */
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Context context = holder.card.getContext();
        CategoryModel category = items.get(position);
        // Binding also sets selectedHolder, so after a scroll the recycled holder now at
        // selectedPosition is the one the next move resets.
        if (position == selectedPosition) {
            holder.card.setStrokeColor(Color.RED);
            holder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.gull_gray)));
            selectedHolder = holder;
        } else {
            // Every other position is reset, because a recycled holder may still carry the
            // highlight colours.
            holder.card.setStrokeColor(ContextCompat.getColor(context, ColorResources.stroke_color));
            holder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.jet_black)));
        }
        holder.nameView.setText(category.getName());
        // Selected so that a long name can marquee when the layout enables it.
        holder.nameView.setSelected(true);
        Glide.with(context).load(category.logo).error(DrawableResources.icon).into(holder.logoView);
        holder.card.setOnClickListener(v -> {
            // The highlight moves first, then the listener gets the category; position is the one
            // captured at this bind.
            selectHolder(holder, position);
            listener.onAction(category);
        });
    }

    /**
     * Same rule as MultiTypeAdapter.updateChannelSelection: nothing for a null holder or the
     * position already selected; the old card goes back to stroke_color on jet_black, and the new
     * one gets red on gull_gray.
     */
    public void selectHolder(CategoryViewHolder holder, int position) {
        if (holder != null && selectedPosition != position) {
            Context context = holder.card.getContext();
            if (selectedHolder != null) {
                selectedHolder.card.setStrokeColor(ContextCompat.getColor(context, ColorResources.stroke_color));
                selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.jet_black)));
            }
            holder.card.setStrokeColor(Color.RED);
            holder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.gull_gray)));

            // Holder and position change together; the next selectHolder resets this holder and
            // compares against this position.
            selectedHolder = holder;
            selectedPosition = position;
        }
    }
}
