package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutResources;

import categories.CategoriesViewModel;

import com.pro.sktechnew.models.CategoryModel;

import tvadapter.CategoryViewHolder;
import androidx.recyclerview.widget.GridLayoutManager;

import tvadapter.CategoryAdapter;

import databinding.FragmentTvCategoryBinding;

/**
 * TV categories grid (4 columns) of CategoriesViewModel.categories; a chosen category goes to
 * CategoriesViewModel.listener. TvActivity moves its selection with the remote keys.
 */
public class CategoriesFragment extends Fragment {
    public FragmentTvCategoryBinding binding;
    public GridLayoutManager layoutManager;
    public CategoryAdapter adapter;
    /**
     * The position TvActivity's remote keys moved the selection to. When the move needed a scroll,
     * the adapter's highlight follows once the list has settled.
     */
    public int selectedPosition;
    /**
     * Cleared by TvActivity on every remote key. The grid's scroll listener, once scrolling stops,
     * highlights the holder at selectedPosition through the adapter and sets it again.
     */
    public boolean idle;

    /**
     * Whether the grid is shown (Fragment.isVisible(), under the name TvActivity calls). Only then
     * do the remote keys wrap the selection or, left of the first item, switch tabs.
     */
    public final boolean O() {
        return isVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(LayoutResources.fragment_tv_category, container, false);
        binding = new FragmentTvCategoryBinding(recyclerView, recyclerView);
        CategoriesViewModel viewModel = new ViewModelProvider(requireActivity()).get(CategoriesViewModel.class);
        adapter = new CategoryAdapter();
        adapter.items = CategoryModel.createModels(viewModel.categories);
        adapter.listener = viewModel.listener;
        layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Once a scroll stops, or a jump (scrollToPosition) is laid out, the highlight follows
        // selectedPosition.
        RecyclerView.OnScrollListener follow = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !idle) {
                    idle = true;
                    adapter.selectHolder((CategoryViewHolder) view.findViewHolderForAdapterPosition(selectedPosition), selectedPosition);
                }
            }
        };
        recyclerView.addOnScrollListener(follow);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> follow.onScrollStateChanged(recyclerView, recyclerView.getScrollState()));
        return recyclerView;
    }
}
