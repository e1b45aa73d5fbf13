package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pro.sktechnew.MainActivity;

import app.tasks.ActionTask;

/**
 * This hides the paired menu item while the search view is expanded, and optionally switches the
 * bottom navigation to categories.
 */
public final class SearchExpandListener
        implements MenuItem.OnActionExpandListener {

    public final MainActivity activity;
    public final MenuItem     menuItem;
    public boolean            switchedToCategories;

    public SearchExpandListener(MainActivity activity, MenuItem menuItem) {
        this.activity               = activity;
        this.menuItem               = menuItem;
        this.switchedToCategories   = false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Handle the collapse after a short delay on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(
                new ActionTask(this, 11, menuItem), 100L
        );
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Hide the other menu item while the action view is expanded.
        menuItem.setVisible(false);

        // This switch happens only when categoriesHidden is set. Once switchedToCategories is
        // set here, nothing in this class clears it.
        if (activity.categoriesHidden) {
            BottomNavigationView bnv = activity.binding.bottomNavigation;
            bnv.getMenu().getItem(1).setChecked(true);
            bnv.setSelectedItemId(IdResources.navigation_categories);
            switchedToCategories = true;
        }
        return true;
    }
}
