package databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of activity_main: the drawer is the layout's root.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout drawer;
    public final BottomNavigationView bottomNavigation;

    /**
     * The drawer doubles as the root; there is no separate root field.
     */
    public ActivityMainBinding(DrawerLayout drawer, BottomNavigationView bottomNavigation) {
        this.drawer = drawer;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public DrawerLayout getRoot() {
        // The root is the drawer itself, with bottomNavigation held alongside.
        return drawer;
    }
}
