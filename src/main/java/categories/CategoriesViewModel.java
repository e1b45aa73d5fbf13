package categories;

import androidx.lifecycle.ViewModel;

import callbacks.ActionCallback;

import org.json.JSONArray;

/**
 * Hands TvActivity's categories (app.json's "categories") to the TV CategoriesFragment, with the
 * listener that opens a chosen category.
 */
public class CategoriesViewModel extends ViewModel {
    /**
     * A ViewModel survives configuration changes, so the fragment finds these after rotation.
     */
    public JSONArray categories;
    public ActionCallback listener;
}
