package com.pro.sktechnew.tv;

import app.ui.ColorResources;
import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.StyleIds;

import databinding.ActivityTvBinding;

import tvadapter.CategoryAdapter;
import tvadapter.CategoryViewHolder;
import app.tvadapter.ChannelViewHolder;
import app.tvadapter.EventCardViewHolder;
import app.tvadapter.MultiTypeAdapter;

import fragments.CategoriesFragment;
import fragments.ChannelsFragment;
import fragments.EventsFragment;

import dialogs.CountdownDialog;
import dialogs.CountdownTimer;

import categories.CategoriesViewModel;
import events.EventsViewModel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pro.sktechnew.app.ProApplication;
import com.pro.sktechnew.models.AppDetail;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.lifecycle.ViewModelProvider;
import callbacks.ActionCallback;
import androidx.core.content.ContextCompat;
import listeners.TabClickListener;

/**
 * Keeps the events, categories and channels fragments in fixed containers and shows one at a time
 * by visibility. application.keyTarget holds the fragment that remote keys go to.
 */
public class TvActivity extends FragmentActivity {
    public ActivityTvBinding binding;
    public ProApplication application;
    public boolean eventsVisible, backToCategories;
    public EventsFragment eventsFragment;
    public CategoriesFragment categoriesFragment;
    public AppDetail appDetail;
    public JSONArray eventsJson = new JSONArray(), categoriesJson = new JSONArray();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        application = (ProApplication) getApplication();
        View view = getLayoutInflater().inflate(LayoutResources.activity_tv, null, false);
        // One id variable is reused for every lookup. When a view is missing, the throw below then
        // names the first id not found, so assign it before each find.
        int categoriesFragmentContainer = IdResources.categories_fragment_container;
        FragmentContainerView categoriesFragmentContainer2 = (FragmentContainerView) ViewBindings.findChildViewById(view, categoriesFragmentContainer);
        if (categoriesFragmentContainer2 != null) {
            categoriesFragmentContainer = IdResources.channels_fragment_container;
            FragmentContainerView channelsFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, categoriesFragmentContainer);
            if (channelsFragmentContainer != null) {
                categoriesFragmentContainer = IdResources.events_fragment_container;
                FragmentContainerView eventsFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, categoriesFragmentContainer);
                if (eventsFragmentContainer != null) {
                    categoriesFragmentContainer = IdResources.nav;
                    LinearLayout nav = (LinearLayout) ViewBindings.findChildViewById(view, categoriesFragmentContainer);
                    if (nav != null) {
                        categoriesFragmentContainer = IdResources.tab_cats;
                        MaterialCardView tabCats = (MaterialCardView) ViewBindings.findChildViewById(view, categoriesFragmentContainer);
                        if (tabCats != null) {
                            categoriesFragmentContainer = IdResources.tab_cats_selected;
                            CircleImageView tabCatsSelected = (CircleImageView) ViewBindings.findChildViewById(view, categoriesFragmentContainer);
                            if (tabCatsSelected != null) {
                                categoriesFragmentContainer = IdResources.tab_events;
                                MaterialCardView tabEvents = (MaterialCardView) ViewBindings.findChildViewById(view, categoriesFragmentContainer);
                                if (tabEvents != null) {
                                    categoriesFragmentContainer = IdResources.tab_events_selected;
                                    CircleImageView tabEventsSelected = (CircleImageView) ViewBindings.findChildViewById(view, categoriesFragmentContainer);
                                    if (tabEventsSelected != null) {
                                        // Reached only when all eight child views were found.
                                        ActivityTvBinding activityTvBinding = new ActivityTvBinding((LinearLayout) view, categoriesFragmentContainer2, channelsFragmentContainer, eventsFragmentContainer, nav, tabCats, tabCatsSelected, tabEvents, tabEventsSelected);
                                        binding = activityTvBinding;
                                        setContentView((LinearLayout) view);
                                        // The dialog fills the screen (-1 is MATCH_PARENT) over a
                                        // transparent background. Back and outside touches cannot
                                        // cancel it.
                                        CountdownDialog dialog = new CountdownDialog(this, StyleIds.ThemeTvDialog);
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), android.R.color.transparent)));
                                        dialog.getWindow().setLayout(-1, -1);
                                        dialog.show();
                                        TextView countDownTxt = (TextView) dialog.findViewById(IdResources.dialog_count_down_txt);
                                        // Set seconds before the label and the timer, since both
                                        // read it: 5 seconds gives a 5000 ms timer.
                                        dialog.seconds = 5;
                                        countDownTxt.setText("Auto close in: " + dialog.seconds);
                                        new CountdownTimer(dialog, dialog.seconds * 1000, countDownTxt).start();
                                        Intent intent = getIntent();
                                        // From API 34 the extra uses the typed
                                        // getParcelableExtra. Older levels use the untyped
                                        // getParcelableExtra under the key "appDetail".
                                        if (Build.VERSION.SDK_INT > 33) {
                                            appDetail = (AppDetail) intent.getParcelableExtra("appDetail", AppDetail.class);
                                        } else {
                                            appDetail = (AppDetail) intent.getParcelableExtra("appDetail");
                                        }
                                        // Each array is parsed on its own. One that fails stays
                                        // empty, so its fragment shows no rows.
                                        try {
                                            eventsJson = new JSONArray(appDetail.getEventsStr());
                                        } catch (JSONException unused) {
                                        }
                                        try {
                                            categoriesJson = new JSONArray(appDetail.getCategoriesStr());
                                        } catch (JSONException unused) {
                                        }
                                        // Events are the starting tab. Tab 0 is wired to
                                        // categories and tab 1 to events.
                                        showEvents();
                                        ((MaterialCardView) binding.tabCats).setOnClickListener(new TabClickListener(this, 0));
                                        ((MaterialCardView) binding.tabEvents).setOnClickListener(new TabClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id variable still holds that view's id.
        String resourceName = view.getResources().getResourceName(categoriesFragmentContainer);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Flips between the two tabs based on eventsVisible. Stroke -1 (opaque white) marks the active
     * tab and stroke_color the other. Visibility 0 is VISIBLE and 8 is GONE for the selection
     * markers.
     */
    public final void switchTab() {
        if (eventsVisible) {
            ((MaterialCardView) binding.tabCats).setStrokeColor(-1);
            ((MaterialCardView) binding.tabEvents).setStrokeColor(ContextCompat.getColor(this, ColorResources.stroke_color));
            ((CircleImageView) binding.tabEventsSelected).setVisibility(8);
            ((CircleImageView) binding.tabCatsSelected).setVisibility(0);
            showCategories();
            return;
        }
        ((MaterialCardView) binding.tabEvents).setStrokeColor(-1);
        ((MaterialCardView) binding.tabCats).setStrokeColor(ContextCompat.getColor(this, ColorResources.stroke_color));
        ((CircleImageView) binding.tabEventsSelected).setVisibility(0);
        ((CircleImageView) binding.tabCatsSelected).setVisibility(8);
        showEvents();
    }

    /**
     * The fragment is created and added only on the first call, after eventsJson is handed to the
     * view model. Later calls only change visibility, so the fragment and its selection are kept.
     */
    public final void showEvents() {
        if (eventsFragment == null) {
            EventsViewModel eventsViewModel = (EventsViewModel) new ViewModelProvider(this).get(EventsViewModel.class);
            eventsViewModel.events = eventsJson;
            eventsFragment = new EventsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(IdResources.events_fragment_container, eventsFragment, null);
            transaction.commit();
        }
        eventsVisible = true;
        // Update this on every switch, because handleRemoteKey picks its branch from the type
        // stored here.
        application.keyTarget = eventsFragment;
        ((FragmentContainerView) binding.eventsFragmentContainer).setVisibility(0);
        ((FragmentContainerView) binding.categoriesFragmentContainer).setVisibility(8);
        ((FragmentContainerView) binding.channelsFragmentContainer).setVisibility(8);
    }

    /**
     * Same lazy creation as showEvents, with categoriesJson and a listener set on the view model
     * first. This method also shows the nav bar, which showEvents never changes.
     */
    public final void showCategories() {
        if (categoriesFragment == null) {
            CategoriesViewModel categoriesViewModel = (CategoriesViewModel) new ViewModelProvider(this).get(CategoriesViewModel.class);
            categoriesViewModel.categories = categoriesJson;
            categoriesViewModel.listener = new ActionCallback(this, 18);
            categoriesFragment = new CategoriesFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(IdResources.categories_fragment_container, categoriesFragment, null);
            transaction.commit();
        }
        eventsVisible = false;
        application.keyTarget = categoriesFragment;
        ((FragmentContainerView) binding.eventsFragmentContainer).setVisibility(8);
        ((FragmentContainerView) binding.channelsFragmentContainer).setVisibility(8);
        ((FragmentContainerView) binding.categoriesFragmentContainer).setVisibility(0);
        ((LinearLayout) binding.nav).setVisibility(0);
    }

    // Moves the selection of the fragment currently shown with the D-pad; the step per
    // up/down key equals the grid's column count (2 events, 4 categories, 6 channels).
    public final void handleRemoteKey(int event, int keyCode) {
        // Anything that is neither an EventsFragment nor a CategoriesFragment is cast to
        // ChannelsFragment, so null or another type throws. Keys are ignored while the adapter is
        // null.
        Object obj = application.keyTarget;
        if (obj instanceof EventsFragment) {
            EventsFragment eventsFragment = (EventsFragment) obj;
            MultiTypeAdapter multiTypeAdapter = eventsFragment.adapter;
            if (multiTypeAdapter != null) {
                eventsFragment.idle = false;
                // event is the KeyEvent action. 0 (down) moves the selection; 1 (up) with
                // DPAD_CENTER (23) or ENTER (66) clicks the selected card.
                if (event == 0) {
                    int currentPosition = multiTypeAdapter.selectedPosition;
                    int itemCount = ((ArrayList) multiTypeAdapter.items).size();
                    int lastPosition = itemCount - 1;
                    int lastVisiblePosition = eventsFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisiblePosition = eventsFragment.layoutManager.findFirstVisibleItemPosition();
                    // 21 is DPAD_LEFT, 22 DPAD_RIGHT, 20 DPAD_DOWN and 19 DPAD_UP. Left from
                    // position 0, when O() holds, sends a key-up of KEYCODE_FORWARD (125), the
                    // code dispatchKeyEvent maps to switchTab.
                    if (keyCode == 21) {
                        if (currentPosition == 0 && eventsFragment.isVisible()) {
                            eventsFragment.getActivity().dispatchKeyEvent(new KeyEvent(1, 125));
                            return;
                        } else if (currentPosition != 0 && currentPosition == firstVisiblePosition) {
                            // At the first visible row only selectedPosition changes and scrolling
                            // gets the new index. The adapter's selected holder is not touched on
                            // this path.
                            int nextPosition = currentPosition - 1;
                            eventsFragment.selectedPosition = nextPosition;
                            eventsFragment.binding.recyclerView.smoothScrollToPosition(nextPosition);
                            return;
                        } else {
                            // Left from 0 wraps to lastPosition; any other position steps back
                            // one.
                            int nextPosition = currentPosition == 0 ? lastPosition : currentPosition - 1;
                            eventsFragment.selectedPosition = nextPosition;
                            EventCardViewHolder holder = (EventCardViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextPosition);
                            multiTypeAdapter.updateEventSelection(holder, eventsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 22) {
                        // Right from the last position, when O() holds, returns to 0.
                        if (currentPosition == lastPosition && eventsFragment.isVisible()) {
                            eventsFragment.binding.recyclerView.scrollToPosition(0);
                            eventsFragment.selectedPosition = 0;
                            return;
                        } else if (currentPosition != lastPosition && currentPosition == lastVisiblePosition) {
                            int nextPosition = currentPosition + 1;
                            eventsFragment.selectedPosition = nextPosition;
                            eventsFragment.binding.recyclerView.smoothScrollToPosition(nextPosition);
                            return;
                        } else {
                            int nextPosition = currentPosition == lastPosition ? 0 : currentPosition + 1;
                            eventsFragment.selectedPosition = nextPosition;
                            EventCardViewHolder holder = (EventCardViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextPosition);
                            multiTypeAdapter.updateEventSelection(holder, eventsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 20) {
                        // Down moves one row of two, clamped to the last item. With 9 items (last
                        // 8), position 5 gives 7. Position 7 is above 9 - 3 = 6, so with O() it
                        // wraps to 0 instead.
                        int target = Math.min(lastPosition, currentPosition + 2);
                        if (currentPosition > itemCount - 3 && eventsFragment.isVisible()) {
                            eventsFragment.selectedPosition = 0;
                            eventsFragment.binding.recyclerView.scrollToPosition(0);
                            return;
                        } else if (currentPosition > lastVisiblePosition - 2) {
                            // The target lies beyond the last visible position. With
                            // lastVisiblePosition 7 and index 6, 6 > 5, so a scroll runs instead
                            // of selecting a holder.
                            eventsFragment.selectedPosition = target;
                            eventsFragment.binding.recyclerView.smoothScrollToPosition(target);
                            return;
                        } else {
                            eventsFragment.selectedPosition = target;
                            EventCardViewHolder holder = (EventCardViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(target);
                            multiTypeAdapter.updateEventSelection(holder, eventsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 19) {
                        // Up wraps positions 0 and 1 to the last item when O() holds. Otherwise it
                        // moves to max(0, position - 2), so position 3 gives 1.
                        int target = Math.max(0, currentPosition - 2);
                        if (currentPosition < 2 && eventsFragment.isVisible()) {
                            eventsFragment.selectedPosition = lastPosition;
                            eventsFragment.binding.recyclerView.scrollToPosition(lastPosition);
                            return;
                        } else if (currentPosition < firstVisiblePosition + 2) {
                            // With firstVisiblePosition 4, position 5 is below 6, so target 3 goes
                            // through smoothScrollToPosition.
                            eventsFragment.selectedPosition = target;
                            eventsFragment.binding.recyclerView.smoothScrollToPosition(target);
                            return;
                        } else {
                            eventsFragment.selectedPosition = target;
                            EventCardViewHolder holder = (EventCardViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(target);
                            multiTypeAdapter.updateEventSelection(holder, eventsFragment.selectedPosition);
                            return;
                        }
                    }
                } else if (event == 1 && (keyCode == 23 || keyCode == 66)) {
                    // Enter acts on the holder the adapter last selected; without one, nothing
                    // happens.
                    EventCardViewHolder selectedHolder = (EventCardViewHolder) multiTypeAdapter.selectedHolder;
                    if (selectedHolder != null) {
                        selectedHolder.card.callOnClick();
                        return;
                    }
                }
            }
        } else if (obj instanceof CategoriesFragment) {
            // Same scheme with a step of 4. With 10 items, down wraps from positions 6 to 9 (above
            // 10 - 5 = 5), and up wraps from 0 to 3 to lastIndex.
            CategoriesFragment categoriesFragment = (CategoriesFragment) obj;
            CategoryAdapter categoryAdapter = categoriesFragment.adapter;
            if (categoryAdapter != null) {
                categoriesFragment.idle = false;
                if (event == 0) {
                    int selectedPosition = categoryAdapter.selectedPosition;
                    int itemCount = categoryAdapter.items.size();
                    int lastIndex = itemCount - 1;
                    int lastVisibleIndex = categoriesFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisibleIndex = categoriesFragment.layoutManager.findFirstVisibleItemPosition();
                    if (keyCode == 21) {
                        if (selectedPosition == 0 && categoriesFragment.isVisible()) {
                            KeyEvent backKeyEvent = new KeyEvent(1, 125);
                            categoriesFragment.getActivity().dispatchKeyEvent(backKeyEvent);
                            return;
                        } else if (selectedPosition != 0 && selectedPosition == firstVisibleIndex) {
                            int nextSelectedIndex = selectedPosition - 1;
                            categoriesFragment.selectedPosition = nextSelectedIndex;
                            categoriesFragment.binding.recyclerView.smoothScrollToPosition(nextSelectedIndex);
                            return;
                        } else {
                            int nextSelectedIndex = selectedPosition == 0 ? lastIndex : selectedPosition - 1;
                            categoriesFragment.selectedPosition = nextSelectedIndex;
                            CategoryViewHolder holder = (CategoryViewHolder) categoriesFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextSelectedIndex);
                            categoryAdapter.selectHolder(holder, categoriesFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 22) {
                        if (selectedPosition == lastIndex && categoriesFragment.isVisible()) {
                            categoriesFragment.binding.recyclerView.scrollToPosition(0);
                            categoriesFragment.selectedPosition = 0;
                            return;
                        } else if (selectedPosition != lastIndex && selectedPosition == lastVisibleIndex) {
                            int nextSelectedIndex = selectedPosition + 1;
                            categoriesFragment.selectedPosition = nextSelectedIndex;
                            categoriesFragment.binding.recyclerView.smoothScrollToPosition(nextSelectedIndex);
                            return;
                        } else {
                            int nextSelectedIndex = selectedPosition == lastIndex ? 0 : selectedPosition + 1;
                            categoriesFragment.selectedPosition = nextSelectedIndex;
                            CategoryViewHolder holder = (CategoryViewHolder) categoriesFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextSelectedIndex);
                            categoryAdapter.selectHolder(holder, categoriesFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 20) {
                        // With 10 items (lastIndex 9), position 3 gives 7 and position 5 gives
                        // min(9, 9) = 9.
                        int nextSelectedIndex = Math.min(lastIndex, selectedPosition + 4);
                        if (selectedPosition > itemCount - 5 && categoriesFragment.isVisible()) {
                            categoriesFragment.selectedPosition = 0;
                            categoriesFragment.binding.recyclerView.scrollToPosition(0);
                            return;
                        } else if (selectedPosition > lastVisibleIndex - 4) {
                            categoriesFragment.selectedPosition = nextSelectedIndex;
                            categoriesFragment.binding.recyclerView.smoothScrollToPosition(nextSelectedIndex);
                            return;
                        } else {
                            categoriesFragment.selectedPosition = nextSelectedIndex;
                            CategoryViewHolder holder = (CategoryViewHolder) categoriesFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextSelectedIndex);
                            categoryAdapter.selectHolder(holder, categoriesFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 19) {
                        int prevPosition = Math.max(0, selectedPosition - 4);
                        if (selectedPosition < 4 && categoriesFragment.isVisible()) {
                            categoriesFragment.selectedPosition = lastIndex;
                            categoriesFragment.binding.recyclerView.scrollToPosition(lastIndex);
                            return;
                        } else if (selectedPosition < firstVisibleIndex + 4) {
                            categoriesFragment.selectedPosition = prevPosition;
                            categoriesFragment.binding.recyclerView.smoothScrollToPosition(prevPosition);
                            return;
                        } else {
                            categoriesFragment.selectedPosition = prevPosition;
                            CategoryViewHolder holder = (CategoryViewHolder) categoriesFragment.binding.recyclerView.findViewHolderForAdapterPosition(prevPosition);
                            categoryAdapter.selectHolder(holder, categoriesFragment.selectedPosition);
                            return;
                        }
                    }
                } else if (event == 1 && (keyCode == 23 || keyCode == 66)) {
                    CategoryViewHolder selectedHolder2 = categoryAdapter.selectedHolder;
                    if (selectedHolder2 != null) {
                        selectedHolder2.card.callOnClick();
                        return;
                    }
                }
            }
        } else {
            // Channels use a step of 6. Left from 0 with O() jumps to the last position instead of
            // sending the forward key.
            ChannelsFragment channelsFragment = (ChannelsFragment) obj;
            MultiTypeAdapter multiTypeAdapter2 = channelsFragment.adapter;
            if (multiTypeAdapter2 != null) {
                channelsFragment.idle = false;
                if (event == 0) {
                    int currentPosition2 = multiTypeAdapter2.selectedPosition;
                    int itemCount2 = ((ArrayList) multiTypeAdapter2.items).size();
                    int lastPosition2 = itemCount2 - 1;
                    int lastVisiblePosition2 = channelsFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisiblePosition2 = channelsFragment.layoutManager.findFirstVisibleItemPosition();
                    if (keyCode == 21) {
                        if (currentPosition2 == 0 && channelsFragment.isVisible()) {
                            ((RecyclerView) channelsFragment.binding.recyclerView).scrollToPosition(lastPosition2);
                            channelsFragment.selectedPosition = lastPosition2;
                            return;
                        } else if (currentPosition2 != 0 && currentPosition2 == firstVisiblePosition2) {
                            int nextPosition = currentPosition2 - 1;
                            channelsFragment.selectedPosition = nextPosition;
                            ((RecyclerView) channelsFragment.binding.recyclerView).smoothScrollToPosition(nextPosition);
                            return;
                        } else {
                            int nextPosition = currentPosition2 == 0 ? lastPosition2 : currentPosition2 - 1;
                            channelsFragment.selectedPosition = nextPosition;
                            ChannelViewHolder holder = (ChannelViewHolder) ((RecyclerView) channelsFragment.binding.recyclerView).findViewHolderForAdapterPosition(nextPosition);
                            multiTypeAdapter2.updateChannelSelection(holder, channelsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 22) {
                        if (currentPosition2 == lastPosition2 && channelsFragment.isVisible()) {
                            ((RecyclerView) channelsFragment.binding.recyclerView).scrollToPosition(0);
                            channelsFragment.selectedPosition = 0;
                            return;
                        } else if (currentPosition2 != lastPosition2 && currentPosition2 == lastVisiblePosition2) {
                            int nextPosition = currentPosition2 + 1;
                            channelsFragment.selectedPosition = nextPosition;
                            ((RecyclerView) channelsFragment.binding.recyclerView).smoothScrollToPosition(nextPosition);
                            return;
                        } else {
                            int nextPosition = currentPosition2 == lastPosition2 ? 0 : currentPosition2 + 1;
                            channelsFragment.selectedPosition = nextPosition;
                            ChannelViewHolder holder = (ChannelViewHolder) ((RecyclerView) channelsFragment.binding.recyclerView).findViewHolderForAdapterPosition(nextPosition);
                            multiTypeAdapter2.updateChannelSelection(holder, channelsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 20) {
                        // With 20 items (last 19), position 12 gives 18. Position 14 is above 20 -
                        // 7 = 13, so with O() it wraps to 0.
                        int nextSelectedIndex = Math.min(lastPosition2, currentPosition2 + 6);
                        if (currentPosition2 > itemCount2 - 7 && channelsFragment.isVisible()) {
                            channelsFragment.selectedPosition = 0;
                            ((RecyclerView) channelsFragment.binding.recyclerView).scrollToPosition(0);
                            return;
                        } else if (currentPosition2 > lastVisiblePosition2 - 6) {
                            channelsFragment.selectedPosition = nextSelectedIndex;
                            ((RecyclerView) channelsFragment.binding.recyclerView).smoothScrollToPosition(nextSelectedIndex);
                            return;
                        } else {
                            channelsFragment.selectedPosition = nextSelectedIndex;
                            ChannelViewHolder holder = (ChannelViewHolder) ((RecyclerView) channelsFragment.binding.recyclerView).findViewHolderForAdapterPosition(nextSelectedIndex);
                            multiTypeAdapter2.updateChannelSelection(holder, channelsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == 19) {
                        // Position 8 gives 2. Positions 0 to 5 wrap to the last item when O()
                        // holds.
                        int nextSelectedIndex = Math.max(0, currentPosition2 - 6);
                        if (currentPosition2 < 6 && channelsFragment.isVisible()) {
                            channelsFragment.selectedPosition = lastPosition2;
                            ((RecyclerView) channelsFragment.binding.recyclerView).scrollToPosition(lastPosition2);
                            return;
                        } else if (currentPosition2 < firstVisiblePosition2 + 6) {
                            channelsFragment.selectedPosition = nextSelectedIndex;
                            ((RecyclerView) channelsFragment.binding.recyclerView).smoothScrollToPosition(nextSelectedIndex);
                            return;
                        } else {
                            channelsFragment.selectedPosition = nextSelectedIndex;
                            ChannelViewHolder holder = (ChannelViewHolder) ((RecyclerView) channelsFragment.binding.recyclerView).findViewHolderForAdapterPosition(nextSelectedIndex);
                            multiTypeAdapter2.updateChannelSelection(holder, channelsFragment.selectedPosition);
                            return;
                        }
                    }
                } else if (event == 1 && (keyCode == 23 || keyCode == 66)) {
                    ChannelViewHolder selectedHolder3 = (ChannelViewHolder) multiTypeAdapter2.selectedHolder;
                    if (selectedHolder3 != null) {
                        selectedHolder3.card.callOnClick();
                    }
                }
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Every key-down reaches handleRemoteKey and is then still passed to super, so default
        // handling also sees the same D-pad press.
        int keyCode = keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        if (action == 0) {
            handleRemoteKey(action, keyCode);
        } else if (action == 1) {
            // On key-up, FORWARD (125), MEDIA_FAST_FORWARD (90) and MEDIA_REWIND (89) switch tabs
            // and still fall through to super.
            if (keyCode == 125 || keyCode == 90 || keyCode == 89) {
                switchTab();
            } else if (keyCode == 23 || keyCode == 66) {
                // Returning true keeps this key-up from reaching super.dispatchKeyEvent.
                handleRemoteKey(action, keyCode);
                return true;
            } else if (keyCode == 4) {
                // Back (4): backToCategories is cleared first, so the next Back follows the normal
                // rules. From events it goes to onBackPressed; from categories it switches to
                // events.
                if (backToCategories) {
                    backToCategories = false;
                    showCategories();
                    return true;
                } else if (eventsVisible) {
                    super.onBackPressed();
                    return true;
                } else {
                    switchTab();
                    return true;
                }
            }
        }
        // Key-downs, tab-switch keys and unhandled key-ups all end here.
        return super.dispatchKeyEvent(keyEvent);
    }
}
