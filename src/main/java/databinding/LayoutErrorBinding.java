package databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_error, the splash screen's error view.
 */
public final class LayoutErrorBinding implements ViewBinding {
    /**
     * Shown by SplashActivity in place of the loading view when app.json fails to load.
     */
    public final LinearLayout root;

    public LayoutErrorBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
