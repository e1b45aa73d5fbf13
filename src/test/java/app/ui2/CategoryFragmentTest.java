package app.ui2;

import static app.ui2.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.IdResources;
import app.ui.MainActivityBridge;
import com.pro.sktechnew.MainActivity;
import com.pro.sktechnew.models.AppDetail;
import viewmodels.CategoryViewModel;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** CategoryFragment with MainActivity's CategoryViewModel from the stand-in's app.json. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /**
     * Texts of the rows laid out, in screen order.
     */
    private static String shown(CategoryFragment f) {
        return rows(f.binding.recyclerView, IdResources.category_text_view).toString();
    }

    private static JSONArray categories() throws Exception {
        // "categories" holds JSON as a string inside app.json's first object, so it is parsed
        // twice.
        return new JSONArray(new JSONArray(data("app.json")).getJSONObject(0).getString("categories"));
    }

    /** A fragment whose view model holds categories, or none yet (the spinner). */
    private CategoryFragment start(JSONArray categories) throws Exception {
        AppCompatActivity activity = activity();
        CategoryViewModel model = new ViewModelProvider(activity).get(CategoryViewModel.class);
        model.categories = categories;
        model.bridge = new MainActivityBridge(null);
        CategoryFragment fragment = new CategoryFragment();
        // The commit is immediate, so the binding exists when this returns.
        show(activity, fragment);
        return fragment;
    }

    @Test
    public void gridFiltersAndACategoryOpensItsChannelList() throws Exception {
        // MainActivity reads its data from the appDetail extra, built here as the app's start
        // builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("appDetail", new AppDetail(new JSONArray(data("app.json")).getJSONObject(0)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(IdResources.navigation_categories);
        // Runs the pending tab transaction so categoryFragment is shown.
        shadowOf(Looper.getMainLooper()).idle();
        CategoryFragment f = main.categoryFragment;
        // Three columns in portrait. Landscape gives six.
        assertEquals(3, f.layoutManager.getSpanCount());
        assertEquals("[Sports, News]", shown(f));

        // A query with no match hides the list and swaps the empty text for the no-match message.
        f.filterCategories("cinema");
        assertEquals(View.GONE, f.binding.recyclerView.getVisibility());
        assertEquals("No Category Found.", f.binding.emptyText.getText().toString());
        // New data is filtered with the query still in force, so the list stays hidden.
        f.showCategories(categories());
        assertEquals(View.GONE, f.binding.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, f.binding.emptyText.getVisibility());
        // The empty query shows every category again, and the empty text goes back to its no-data
        // wording.
        f.filterCategories("");
        assertEquals(View.VISIBLE, f.binding.recyclerView.getVisibility());
        assertEquals("Categories not available!", f.binding.emptyText.getText().toString());
        assertEquals("[Sports, News]", shown(f));

        // Row 1 is News. A click shows the channel list with that category's source URL and type.
        f.binding.recyclerView.getChildAt(1).performClick();
        assertTrue(main.showingList);
        assertEquals("http://localhost:9967/news.json", main.listFragment.sourceUrl);
        assertEquals("custom", main.listFragment.sourceType);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.listFragment, main.getSupportFragmentManager().findFragmentById(IdResources.fragment_container));
        // Back closes the channel list and returns to the tabs.
        main.onBackPressed();
        assertFalse(main.showingList);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHasSixColumnsAndNoCategoriesShowTheEmptyText() throws Exception {
        CategoryFragment f = start(categories());
        assertEquals(6, f.layoutManager.getSpanCount());
        // An empty array shows the empty text, not an empty grid.
        f.showCategories(new JSONArray());
        assertEquals(View.VISIBLE, f.binding.emptyText.getVisibility());
        assertEquals("Categories not available!", f.binding.emptyText.getText().toString());
    }

    @Test
    public void aQueryBeforeAnyCategoryParsesWaitsForOne() throws Exception {
        CategoryFragment f = start(null);
        // This row parses to no category, so even the empty query below leaves the empty text
        // shown.
        f.showCategories(new JSONArray("[{\"name\":\"Kids\"}]"));
        f.filterCategories("new");
        f.filterCategories("");
        assertEquals(View.VISIBLE, f.binding.emptyText.getVisibility());
        // A query set while nothing has parsed is kept.
        f.filterCategories("new");
        // The kept query applies to the first list that parses, leaving only News.
        f.showCategories(categories());
        assertEquals("[News]", shown(f));
    }
}
