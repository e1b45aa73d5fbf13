package callbacks;

import android.view.View;

import app.ui.IdResources;

import com.pro.sktechnew.models.CategoryModel;
import com.pro.sktechnew.tv.TvActivity;

import fragments.ChannelsFragment;

/**
 * An action run with a value. kind 18 (the owner a TvActivity): the value is the category chosen in
 * the TV categories grid.
 */
public final class ActionCallback {
    public final Object owner;
    public final int kind;

    public ActionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Only kind 18 does anything; any other kind returns without acting.
     */
    public final void onAction(Object value) {
        switch (kind) {
            case 18:
                // The category's channels take the screen in place of the categories and the nav
                // bar; remote keys go to them, and Back returns to the categories
                // (TvActivity.dispatchKeyEvent).
                TvActivity activity = (TvActivity) owner;
                CategoryModel category = (CategoryModel) value;
                ChannelsFragment channelsFragment = new ChannelsFragment();
                channelsFragment.sourceUrl = category.link;
                channelsFragment.sourceType = category.type;
                // commit() runs later, but the fragment's link and type are already set, so it has
                // them when its view is created.
                activity.getSupportFragmentManager().beginTransaction().replace(IdResources.channels_fragment_container, channelsFragment).commit();
                activity.application.keyTarget = channelsFragment;
                // Back reads this flag to undo the visibility changes below.
                activity.backToCategories = true;
                activity.binding.categoriesFragmentContainer.setVisibility(View.GONE);
                activity.binding.eventsFragmentContainer.setVisibility(View.GONE);
                // Both tab containers are hidden, whichever one the nav bar had shown.
                activity.binding.nav.setVisibility(View.GONE);
                activity.binding.channelsFragmentContainer.setVisibility(View.VISIBLE);
                return;
        }
    }
}
