/*
 * Reacts to a menu item's action view expanding or collapsing, in one of two modes set by kind.
 * With kind 0, listener is a MenuItem that is hidden on expand, and a collapse posts an ActionTask
 * carrying that item to the main looper 100 ms later; both events return true so the change goes
 * ahead. Any other kind forwards each event to listener as an OnActionExpandListener, passes the
 * item through target's wrapItem, and returns its answer.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import app.tasks.ActionTask;
import menus.WrappedMenuItem;

public final class MenuItemExpandListener implements MenuItem.OnActionExpandListener {
    public final int kind;
    public final Object target;
    public final Object listener;

    public MenuItemExpandListener(Object target, int kind, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        switch (kind) {
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(this, 12, (MenuItem) listener), 100L);
                return true;
            default:
                return ((MenuItem.OnActionExpandListener) listener).onMenuItemActionCollapse(((WrappedMenuItem) target).wrapItem(item));
        }
    }

    @Override

    public final boolean onMenuItemActionExpand(MenuItem item) {
        switch (kind) {
            case 0:
                ((MenuItem) listener).setVisible(false);
                return true;
            default:
                return ((MenuItem.OnActionExpandListener) listener).onMenuItemActionExpand(((WrappedMenuItem) target).wrapItem(item));
        }
    }
}
