// Stand-in for androidx.appcompat.view.menu.BaseMenuWrapper (package-private): getMenuItemWrapper.
package menus;

import android.view.MenuItem;

public class WrappedMenuItem {
    /** The wrapper for a menu item; a framework MenuItem needs none and is handed on as it is. */
    public MenuItem wrapItem(MenuItem item) {
        // A SupportMenuItem also passes through unwrapped here, unlike AppCompat, which wraps it.
        return item;
    }
}
