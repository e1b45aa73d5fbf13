/*
 * Shows categories in a swipe-to-refresh grid and filters them by name. The JSONArray lives in the
 * activity-scoped CategoryViewModel, so a list loaded earlier shows at once when the view is
 * rebuilt, and CategoriesLoader refreshes it. showCategories turns the array into models and
 * builds the adapter on first use. filterCategories swaps the adapter's items for the names that
 * match. A query set before the adapter exists is kept in searchQuery and applied by
 * showCategories.
 */
package app.ui2;

import bindings.LayoutBinding;

import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.MainActivityBridge;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pro.sktechnew.models.CategoryModel;

import androidx.viewbinding.ViewBindings;

import viewmodels.CategoryViewModel;

import adapters.CategoryAdapter;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CategoryFragment extends Fragment {

  public LayoutBinding binding;
  public Context context;
  public GridLayoutManager layoutManager;
  /**
   * Full, unfiltered model list from the last showCategories. filterCategories filters from it and
   * restores it when the query is cleared.
   */
  public List categories;
  public CategoryAdapter categoryAdapter;
  /**
   * Last applied query, with empty meaning no filter. filterCategories clears a filter only when
   * this held text before.
   */
  public String searchQuery = "";
  public MainActivityBridge bridge;

  public CategoryViewModel viewModel;
  public JSONArray categoriesJson;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to the activity, so the view model and its stored categories outlive this fragment's
    // view.
    viewModel = new ViewModelProvider(requireActivity())
        .get(CategoryViewModel.class);
    // A list loaded earlier is picked up here, so onCreateView can show it without waiting for a
    // refresh.
    categoriesJson = viewModel.categories;
    bridge = viewModel.bridge;
  }

  @Override
  public final View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutResources.fragment_category, null, false);
    // id follows the lookup, so the exception below names whichever view was missing.
    int id = IdResources.not_available;
    TextView notAvailable = (TextView) ViewBindings.findChildViewById(view, id);
    if (notAvailable != null) {
      id = IdResources.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView != null) {
        // The inflated root is the SwipeRefreshLayout itself; any other root type fails this cast.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
        binding = new LayoutBinding(layout, notAvailable, recyclerView, layout, 10);
        // showCategories turns the spinner off when a stored list is shown below.
        layout.setRefreshing(true);
        // Set before showCategories, which needs the context for the adapter and for the
        // orientation-based span count.
        context = getContext();
        if (categoriesJson != null) {
          showCategories(categoriesJson);
        }
        binding.refreshLayout.setOnRefreshListener(new CategoriesLoader(this));
        return binding.root;
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    int spanCount;
    // Landscape gives a six-column grid, any other orientation three.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      spanCount = 6;
    } else {
      spanCount = 3;
    }
    // A new manager replaces the one that filterCategories queries for the first visible position.
    layoutManager = new GridLayoutManager(context, spanCount);
    binding.recyclerView.setLayoutManager(layoutManager);
  }

  /**
   * Until categories are shown (the adapter exists), the query is only stored. showCategories
   * applies it once they are.
   */
  public final void filterCategories(String query) {
    if (categoryAdapter == null) {
      searchQuery = query;
      return;
    }
    // An empty query with no earlier query falls through to the loop below. Every name contains
    // "", so that path copies the full list.
    if (query.isEmpty() && !searchQuery.isEmpty()) {
      searchQuery = "";
      categoryAdapter.items = categories;
      categoryAdapter.notifyDataSetChanged();
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.emptyText.setVisibility(View.GONE);
      // Resets the text to the no-data message, since a filter may have set it to the no-match
      // message.
      binding.emptyText.setText("Categories not available!");
      return;
    }
    ArrayList filteredList = new ArrayList();
    for (Object o : categories) {
      CategoryModel model = (CategoryModel) o;
      // Case-insensitive substring match: query "SP" keeps "Sports" and "eSports".
      String name = model.getName().toLowerCase();
      if (name.contains(query.toLowerCase())) {
        filteredList.add(model);
      }
    }
    if (filteredList.isEmpty()) {
      binding.recyclerView.setVisibility(View.GONE);
      binding.emptyText.setVisibility(View.VISIBLE);
      binding.emptyText.setText("No Category Found.");
    } else {
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.emptyText.setVisibility(View.GONE);
      categoryAdapter.items = filteredList;
      categoryAdapter.notifyDataSetChanged();
      // Reads layoutManager, which showCategories creates together with the adapter, and scrolls
      // only when the grid is not already at the top.
      if (layoutManager.findFirstVisibleItemPosition() != 0) {
        binding.recyclerView.scrollToPosition(0);
      }
    }
    // Stored last, so the next call can tell whether a filter is being cleared.
    searchQuery = query;
  }

  public final void showCategories(JSONArray response) {
    // The spinner stops whatever the outcome.
    binding.refreshLayout.setRefreshing(false);
    // categories is assigned inside the condition. An empty array, or one that yields no models,
    // shows the empty text and leaves the adapter's items as they were.
    if (response != null
            && response.length() > 0
            && (categories = CategoryModel.createModels(response)).size() > 0) {
      if (categoryAdapter == null) {
        CategoryAdapter adapter = new CategoryAdapter(0);
        adapter.context = context;
        adapter.bridge = bridge;
        adapter.items = categories;
        categoryAdapter = adapter;
        binding.recyclerView.setAdapter(adapter);
        int spanCount;
        // Span count follows the current orientation with the same 6/3 rule as
        // onConfigurationChanged.
        if (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
          spanCount = 6;
        } else {
          spanCount = 3;
        }
        layoutManager = new GridLayoutManager(context, spanCount);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Applies a query typed before any categories arrived.
        if (!searchQuery.isEmpty()) {
          filterCategories(searchQuery);
        }
      } else {
        categoryAdapter.items = categories;
        categoryAdapter.notifyDataSetChanged();
        // A reload scrolls back to the top smoothly.
        binding.recyclerView.smoothScrollToPosition(0);
        if (!searchQuery.isEmpty()) {
          filterCategories(searchQuery);
        }
      }
      // A query leaves the views as filterCategories set them.
      if (searchQuery.isEmpty()) {
        binding.emptyText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
      }
    } else {
      // Only the empty text changes here; the grid's visibility stays as it was.
      binding.emptyText.setVisibility(View.VISIBLE);
    }
  }
}
