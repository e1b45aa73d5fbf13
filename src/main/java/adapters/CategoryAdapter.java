package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MainActivityBridge;

import java.util.List;

/**
 * The phone's grid adapters, merged by R8 and told apart by kind. Kind 0: CategoryFragment's
 * categories (CategoryModel, rows item_category; a click goes to bridge). Kind 1: SearchFragment's
 * channels (ChannelModel, rows item_channel). items is the list shown, which the fragments replace
 * with a filtered one while searching.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public Context context;
    public MainActivityBridge bridge;
    public List items;

    public CategoryAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("CATEGORIES");
            default:
                throw new UnsupportedOperationException("CHANNELS");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("CATEGORIES");
            default:
                throw new UnsupportedOperationException("CHANNELS");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
