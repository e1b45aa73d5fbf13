package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutResources;

import categories.CategoriesViewModel;

import com.pro.sktechnew.models.CategoryModel;

import tvadapter.CategoryViewHolder;

import tvadapter.CategoryAdapter;

import databinding.FragmentTvCategoryBinding;

/**
 * TV categories grid (4 columns) of CategoriesViewModel.categories; a chosen category goes to
 * CategoriesViewModel.listener. TvActivity moves its selection with the remote keys.
 */
public class CategoriesFragment extends GridFragment {
    public FragmentTvCategoryBinding binding;
    public CategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = grid(inflater, container, LayoutResources.fragment_tv_category, 4);
        // The list and the root are one RecyclerView, because the inflated layout is the grid
        // itself.
        binding = new FragmentTvCategoryBinding(recyclerView, recyclerView);
        // Activity-scoped, so this fragment sees the categories and listener that the activity
        // stored there.
        CategoriesViewModel viewModel = new ViewModelProvider(requireActivity()).get(CategoriesViewModel.class);
        adapter = new CategoryAdapter();
        // Built once per view creation; a later change to viewModel.categories shows only after
        // the view is recreated.
        adapter.items = CategoryModel.createModels(viewModel.categories);
        adapter.listener = viewModel.listener;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void highlight(RecyclerView view) {
        // A position not yet laid out gives a null holder, and selectHolder then does nothing.
        adapter.selectHolder((CategoryViewHolder) view.findViewHolderForAdapterPosition(selectedPosition), selectedPosition);
    }
}
