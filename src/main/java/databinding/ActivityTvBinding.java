package databinding;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of activity_tv, built by TvActivity.onCreate: the three fragment containers and the
 * nav bar with the Categories and Events tabs and their selection dots.
 */
public final class ActivityTvBinding implements ViewBinding {
    public final LinearLayout root;
    public final FragmentContainerView categoriesFragmentContainer;
    public final FragmentContainerView channelsFragmentContainer;
    public final FragmentContainerView eventsFragmentContainer;
    public final LinearLayout nav;
    public final MaterialCardView tabCats;
    /**
     * The dot marking the Categories tab as selected; tabEventsSelected does the same for Events.
     */
    public final CircleImageView tabCatsSelected;
    public final MaterialCardView tabEvents;
    public final CircleImageView tabEventsSelected;

    /**
     * Takes nine views in order: root, the three fragment containers, the nav bar, then each tab
     * followed by its selection dot. The caller finds them all; nothing is looked up here.
     */
    public ActivityTvBinding(LinearLayout root, FragmentContainerView categoriesFragmentContainer, FragmentContainerView channelsFragmentContainer,
            FragmentContainerView eventsFragmentContainer, LinearLayout nav, MaterialCardView tabCats, CircleImageView tabCatsSelected,
            MaterialCardView tabEvents, CircleImageView tabEventsSelected) {
        this.root = root;
        this.categoriesFragmentContainer = categoriesFragmentContainer;
        this.channelsFragmentContainer = channelsFragmentContainer;
        this.eventsFragmentContainer = eventsFragmentContainer;
        this.nav = nav;
        this.tabCats = tabCats;
        this.tabCatsSelected = tabCatsSelected;
        this.tabEvents = tabEvents;
        this.tabEventsSelected = tabEventsSelected;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
