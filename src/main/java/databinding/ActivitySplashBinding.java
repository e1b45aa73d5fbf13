package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_splash, the splash screen's loading view.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * SplashActivity hides this view when the error view is shown.
     */
    public final View root;

    public ActivitySplashBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
