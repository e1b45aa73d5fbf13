/*
 * Reloads the category list from the app.json file in the fragment's context and hands it to
 * CategoryFragment. As the swipe-refresh listener it starts the load with a fresh instance as the
 * result listener. onResult stores the first element's "categories" array in both the fragment and
 * its view model, then shows it.
 */
package app.ui2;

import util.FileStore;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import net.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoriesLoader implements OnRefreshListener, ResultListener {

  public final CategoryFragment fragment;

  public CategoriesLoader(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    CategoryFragment f = this.fragment;
    FileStore.load(FileStore.resolve(f.getContext(), "app.json"), new CategoriesLoader(f));
  }

  @Override
  public void onResult(String response, boolean success) {
    CategoryFragment f = this.fragment;
    if (success) {
      try {
        // A parse error or a missing key only stops the spinner, and the list already shown stays.
        JSONArray ja = new JSONArray(response);
        JSONObject jo = ja.getJSONObject(0);
        JSONArray categories = new JSONArray(jo.getString("categories"));
        f.categoriesJson = categories;
        f.viewModel.categories = categories;
        f.showCategories(categories);
      } catch (JSONException e) {
        f.binding.refreshLayout.setRefreshing(false);
      }
    } else {
      f.binding.refreshLayout.setRefreshing(false);
    }
  }
}
