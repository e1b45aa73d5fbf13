package viewmodels;

import androidx.lifecycle.ViewModel;

import app.ui.MainActivityBridge;

import org.json.JSONArray;

/**
 * MainActivity's copy of the categories for CategoryFragment (activity-scoped): the last
 * "categories" array, kept across fragment recreation, and the bridge that takes category clicks.
 */
public class CategoryViewModel extends ViewModel {
    /**
     * Null means no load has arrived yet, and the fragment shows its spinner.
     */
    public JSONArray categories;
    public MainActivityBridge bridge;
}
