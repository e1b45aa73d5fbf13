/*
 * Drives a D-pad screen that switches between an events grid and a categories grid. onCreate binds
 * the layout, shows a countdown dialog set to 5 seconds, reads an AppDetail from the launching
 * intent, parses its two JSON strings and shows events. showEvents and showCategories each add
 * their fragment on first use, set eventsVisible and application.keyTarget, and toggle container
 * visibility. dispatchKeyEvent sends key-downs and center or enter key-ups to handleRemoteKey,
 * which moves the selection in whichever fragment keyTarget holds. Forward, rewind and Back
 * key-ups go to switchTab or showCategories.
 */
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;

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
    /**
     * Set only at the end of onCreate's lookup chain, after all eight child views are found. Every
     * method below reads it, so none may run before onCreate succeeds.
     */
    public ActivityTvBinding binding;
    /**
     * Cast of getApplication taken in onCreate. Its keyTarget field is the shared pointer that
     * showEvents and showCategories set and handleRemoteKey reads.
     */
    public ProApplication application;
    /**
     * eventsVisible is true after showEvents and false after showCategories, and decides where
     * switchTab and Back go. When backToCategories is true, the next Back key-up shows categories,
     * and that same key-up clears it.
     */
    public boolean eventsVisible, backToCategories;
    /**
     * Both fragments stay null until the first showEvents or showCategories call, after which the
     * same instance is reused, so each fragment is added to its container once.
     */
    public EventsFragment eventsFragment;
    public CategoriesFragment categoriesFragment;
    /**
     * Filled from the launching intent in onCreate and read right away for both JSON strings, so
     * the intent must carry the appDetail extra.
     */
    public AppDetail appDetail;
    /**
     * Both start as empty arrays, so a failed parse in onCreate still leaves a non-null, empty
     * array to hand to the view models.
     */
    public JSONArray eventsJson = new JSONArray(), categoriesJson = new JSONArray();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        application = (ProApplication) getApplication();
        // Inflated without a parent and attached later through setContentView, so the lookups
        // below search this detached tree.
        View view = getLayoutInflater().inflate(LayoutResources.activity_tv, null, false);
        // id is overwritten before every lookup. When a lookup returns null, control falls through
        // all the nested ifs with id still naming that view, and the error at the end reports it.
        int id = IdResources.categories_fragment_container;
        FragmentContainerView categoriesFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (categoriesFragmentContainer != null) {
            id = IdResources.channels_fragment_container;
            FragmentContainerView channelsFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (channelsFragmentContainer != null) {
                id = IdResources.events_fragment_container;
                FragmentContainerView eventsFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                if (eventsFragmentContainer != null) {
                    id = IdResources.nav;
                    LinearLayout nav = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (nav != null) {
                        id = IdResources.tab_cats;
                        MaterialCardView tabCats = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                        if (tabCats != null) {
                            id = IdResources.tab_cats_selected;
                            CircleImageView tabCatsSelected = (CircleImageView) ViewBindings.findChildViewById(view, id);
                            if (tabCatsSelected != null) {
                                id = IdResources.tab_events;
                                MaterialCardView tabEvents = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                if (tabEvents != null) {
                                    id = IdResources.tab_events_selected;
                                    CircleImageView tabEventsSelected = (CircleImageView) ViewBindings.findChildViewById(view, id);
                                    if (tabEventsSelected != null) {
                                        // The root is cast to LinearLayout, so the layout's root
                                        // element must be one. setContentView follows, so the
                                        // bound views are the ones on screen.
                                        binding = new ActivityTvBinding((LinearLayout) view, categoriesFragmentContainer, channelsFragmentContainer, eventsFragmentContainer, nav, tabCats, tabCatsSelected, tabEvents, tabEventsSelected);
                                        setContentView(view);
                                        // The dialog fills the screen over a transparent
                                        // background. Back and outside touches cannot cancel it.
                                        CountdownDialog dialog = new CountdownDialog(this, StyleIds.ThemeTvDialog);
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), android.R.color.transparent)));
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        // A dialog's findViewById finds views only once the dialog
                                        // has been created, so the text lookup comes after show.
                                        dialog.show();
                                        TextView countDownTxt = dialog.findViewById(IdResources.dialog_count_down_txt);
                                        // One value drives both the label and the timer: 5 gives
                                        // the text Auto close in: 5 and a timer length of 5 * 1000
                                        // = 5000 milliseconds.
                                        dialog.seconds = 5;
                                        countDownTxt.setText("Auto close in: " + dialog.seconds);
                                        new CountdownTimer(dialog, dialog.seconds * 1000, countDownTxt).start();
                                        Intent intent = getIntent();
                                        // From API 34 the extra uses the typed
                                        // getParcelableExtra. Older levels use the untyped
                                        // getParcelableExtra under the key "appDetail".
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                                            appDetail = intent.getParcelableExtra("appDetail", AppDetail.class);
                                        } else {
                                            appDetail = intent.getParcelableExtra("appDetail");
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
                                        // Events are shown first. This call must come after both
                                        // parses, because showEvents copies eventsJson into the
                                        // view model only when it first creates the fragment. The
                                        // tab strokes and indicators stay as the layout defines
                                        // them until the first switchTab.
                                        showEvents();
                                        binding.tabCats.setOnClickListener(new TabClickListener(this, 0));
                                        binding.tabEvents.setOnClickListener(new TabClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id then holds that view's id, so if
        // tab_events were absent the message would name the tab_events resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Flips between the two tabs based on eventsVisible. A white stroke marks the active tab and
     * stroke_color the other.
     */
    public final void switchTab() {
        // When events are showing, the tabs flip to categories; otherwise they flip to events. The
        // show call at the end updates eventsVisible, so consecutive calls alternate.
        if (eventsVisible) {
            binding.tabCats.setStrokeColor(Color.WHITE);
            binding.tabEvents.setStrokeColor(ContextCompat.getColor(this, ColorResources.stroke_color));
            // The selected circles swap so that only the categories indicator stays visible.
            binding.tabEventsSelected.setVisibility(View.GONE);
            binding.tabCatsSelected.setVisibility(View.VISIBLE);
            showCategories();
            return;
        }
        binding.tabEvents.setStrokeColor(Color.WHITE);
        binding.tabCats.setStrokeColor(ContextCompat.getColor(this, ColorResources.stroke_color));
        binding.tabEventsSelected.setVisibility(View.VISIBLE);
        binding.tabCatsSelected.setVisibility(View.GONE);
        showEvents();
    }

    /**
     * Adds the events fragment only on the first call. On every call it records events as shown,
     * points keyTarget at the fragment and leaves only the events container visible, while nav
     * visibility stays as it was.
     */
    public final void showEvents() {
        if (eventsFragment == null) {
            // The view model comes from this activity's ViewModelProvider and gets the parsed
            // array before the fragment is added. Later calls skip this step, so a new eventsJson
            // reference is not passed on.
            EventsViewModel eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
            eventsViewModel.events = eventsJson;
            eventsFragment = new EventsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(IdResources.events_fragment_container, eventsFragment, null);
            // commit schedules the add rather than running it at once, so the fragment may not
            // have its adapter yet when the next key arrives. handleRemoteKey drops keys while the
            // adapter is null.
            transaction.commit();
        }
        eventsVisible = true;
        // keyTarget is updated on every call, even when the fragment already exists, so the next
        // remote key goes to the fragment now on screen.
        application.keyTarget = eventsFragment;
        binding.eventsFragmentContainer.setVisibility(View.VISIBLE);
        binding.categoriesFragmentContainer.setVisibility(View.GONE);
        binding.channelsFragmentContainer.setVisibility(View.GONE);
    }

    /**
     * Mirrors showEvents for the categories fragment, but also hands the view model a listener and
     * makes nav visible.
     */
    public final void showCategories() {
        if (categoriesFragment == null) {
            CategoriesViewModel categoriesViewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
            categoriesViewModel.categories = categoriesJson;
            // The listener is a callback built with this activity. It is stored before the
            // fragment is added, alongside the parsed categories.
            categoriesViewModel.listener = new ActionCallback(this, 18);
            categoriesFragment = new CategoriesFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(IdResources.categories_fragment_container, categoriesFragment, null);
            transaction.commit();
        }
        eventsVisible = false;
        application.keyTarget = categoriesFragment;
        binding.eventsFragmentContainer.setVisibility(View.GONE);
        binding.channelsFragmentContainer.setVisibility(View.GONE);
        binding.categoriesFragmentContainer.setVisibility(View.VISIBLE);
        // nav is shown here and showEvents never changes it, so it stays visible once categories
        // have been shown.
        binding.nav.setVisibility(View.VISIBLE);
    }

    // Moves the selection of the fragment currently shown with the D-pad; the step per
    // up/down key equals the grid's column count (2 events, 4 categories, 6 channels).
    public final void handleRemoteKey(int action, int keyCode) {
        // keyTarget is checked as events, then as categories. Anything else, including null, goes
        // to the channels branch and is cast to ChannelsFragment, so keyTarget must hold one of
        // the three fragments when a key arrives.
        Object fragment = application.keyTarget;
        if (fragment instanceof EventsFragment) {
            EventsFragment eventsFragment = (EventsFragment) fragment;
            MultiTypeAdapter multiTypeAdapter = eventsFragment.adapter;
            // Keys that arrive before the fragment has set its adapter are ignored. Any key that
            // gets past this check clears the fragment's idle flag.
            if (multiTypeAdapter != null) {
                eventsFragment.idle = false;
                // A key-down moves the selection; a key-up of DPAD_CENTER or ENTER clicks the
                // selected card.
                if (action == KeyEvent.ACTION_DOWN) {
                    // The current position is read from the adapter, but each branch writes the
                    // new one to the fragment's selectedPosition and passes that field on to
                    // updateEventSelection. The scroll branches change only the fragment's field.
                    int currentPosition = multiTypeAdapter.selectedPosition;
                    int itemCount = ((ArrayList) multiTypeAdapter.items).size();
                    int lastPosition = itemCount - 1;
                    // The visible range from the fragment's layout manager decides whether a move
                    // stays on screen and updates a holder, or has to scroll.
                    int lastVisiblePosition = eventsFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisiblePosition = eventsFragment.layoutManager.findFirstVisibleItemPosition();
                    // Left from position 0, when isVisible() holds, sends a key-up of
                    // KEYCODE_FORWARD, the code dispatchKeyEvent maps to switchTab.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (currentPosition == 0 && eventsFragment.isVisible()) {
                            eventsFragment.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FORWARD));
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
                            // Position 0 reaches this branch only when the fragment is not
                            // visible, and then wraps to lastPosition. Position 3, when it is not
                            // the first visible row, gives 2.
                            int nextPosition = currentPosition == 0 ? lastPosition : currentPosition - 1;
                            eventsFragment.selectedPosition = nextPosition;
                            // findViewHolderForAdapterPosition returns null when the target row is
                            // not laid out, and that null is passed on to updateEventSelection as
                            // is.
                            EventCardViewHolder holder = (EventCardViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextPosition);
                            multiTypeAdapter.updateEventSelection(holder, eventsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right from the last position, when isVisible() holds, returns to 0.
                        if (currentPosition == lastPosition && eventsFragment.isVisible()) {
                            // scrollToPosition jumps without animation. Only the fragment's
                            // selectedPosition is reset; no holder is selected on this path.
                            eventsFragment.binding.recyclerView.scrollToPosition(0);
                            eventsFragment.selectedPosition = 0;
                            return;
                        } else if (currentPosition != lastPosition && currentPosition == lastVisiblePosition) {
                            // With lastVisiblePosition 5 and position 5, the next index 6 is off
                            // screen, so it is reached by a smooth scroll instead of through a
                            // holder.
                            int nextPosition = currentPosition + 1;
                            eventsFragment.selectedPosition = nextPosition;
                            eventsFragment.binding.recyclerView.smoothScrollToPosition(nextPosition);
                            return;
                        } else {
                            // currentPosition equals lastPosition here only when the fragment is
                            // not visible, and then wraps to 0. Otherwise position 4 gives 5.
                            int nextPosition = currentPosition == lastPosition ? 0 : currentPosition + 1;
                            eventsFragment.selectedPosition = nextPosition;
                            EventCardViewHolder holder = (EventCardViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextPosition);
                            multiTypeAdapter.updateEventSelection(holder, eventsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down moves one row of two, clamped to the last item. With 9 items (last
                        // 8), position 5 gives 7. Position 7 is above 9 - 3 = 6, so with
                        // isVisible() it wraps to 0 instead.
                        int target = Math.min(lastPosition, currentPosition + 2);
                        if (currentPosition > itemCount - 3 && eventsFragment.isVisible()) {
                            // The wrap resets only the fragment's selectedPosition and jumps to
                            // the top without selecting a holder.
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
                            // The target is on screen: with lastVisiblePosition 7, position 3 is
                            // not above 5, so target 5 is selected through its holder.
                            eventsFragment.selectedPosition = target;
                            EventCardViewHolder holder = (EventCardViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(target);
                            multiTypeAdapter.updateEventSelection(holder, eventsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Up wraps positions 0 and 1 to the last item when isVisible() holds.
                        // Otherwise it moves to max(0, position - 2), so position 3 gives 1.
                        int target = Math.max(0, currentPosition - 2);
                        if (currentPosition < 2 && eventsFragment.isVisible()) {
                            // Like the down wrap, this sets only the fragment's field and jumps to
                            // the end without a holder update.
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
                            // With firstVisiblePosition 0, position 4 is not below 2, so target 2
                            // is selected through its holder.
                            eventsFragment.selectedPosition = target;
                            EventCardViewHolder holder = (EventCardViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(target);
                            multiTypeAdapter.updateEventSelection(holder, eventsFragment.selectedPosition);
                            return;
                        }
                    }
                } else if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // selectedHolder is the adapter's own record of the selected card. When it is
                    // null the key does nothing; otherwise callOnClick runs the card's click
                    // listener as if the card had been pressed.
                    EventCardViewHolder selectedHolder = (EventCardViewHolder) multiTypeAdapter.selectedHolder;
                    if (selectedHolder != null) {
                        selectedHolder.card.callOnClick();
                        return;
                    }
                }
            }
        } else if (fragment instanceof CategoriesFragment) {
            // Categories follow the same rules as events, but with a step of 4 instead of 2, and
            // the adapter's selectHolder selects the card.
            CategoriesFragment categoriesFragment = (CategoriesFragment) fragment;
            CategoryAdapter categoryAdapter = categoriesFragment.adapter;
            if (categoryAdapter != null) {
                categoriesFragment.idle = false;
                if (action == KeyEvent.ACTION_DOWN) {
                    // As with events, the position is read from the adapter but written to the
                    // fragment's selectedPosition.
                    int selectedPosition = categoryAdapter.selectedPosition;
                    int itemCount = categoryAdapter.items.size();
                    int lastIndex = itemCount - 1;
                    int lastVisibleIndex = categoriesFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisibleIndex = categoriesFragment.layoutManager.findFirstVisibleItemPosition();
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Left from 0 leaves the grid by sending a FORWARD key-up to the activity.
                        // With eventsVisible false, dispatchKeyEvent turns it into a switchTab
                        // back to events.
                        if (selectedPosition == 0 && categoriesFragment.isVisible()) {
                            KeyEvent forwardKeyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FORWARD);
                            categoriesFragment.getActivity().dispatchKeyEvent(forwardKeyEvent);
                            return;
                        } else if (selectedPosition != 0 && selectedPosition == firstVisibleIndex) {
                            int nextSelectedIndex = selectedPosition - 1;
                            categoriesFragment.selectedPosition = nextSelectedIndex;
                            categoriesFragment.binding.recyclerView.smoothScrollToPosition(nextSelectedIndex);
                            return;
                        } else {
                            // Position 0 reaches this branch only when the fragment is not
                            // visible, and then wraps to lastIndex.
                            int nextSelectedIndex = selectedPosition == 0 ? lastIndex : selectedPosition - 1;
                            categoriesFragment.selectedPosition = nextSelectedIndex;
                            CategoryViewHolder holder = (CategoryViewHolder) categoriesFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextSelectedIndex);
                            categoryAdapter.selectHolder(holder, categoriesFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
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
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // With 10 items (lastIndex 9), position 5 gives min(9, 9) = 9. Position 6
                        // is above 10 - 5 = 5, so with isVisible() it wraps to 0.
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
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Position 6 gives 2. Positions 0 to 3 wrap to lastIndex when isVisible()
                        // holds.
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
                } else if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // On a center or enter key-up, clicks the adapter's selected category card if
                    // one is selected.
                    CategoryViewHolder selectedHolder = categoryAdapter.selectedHolder;
                    if (selectedHolder != null) {
                        selectedHolder.card.callOnClick();
                        return;
                    }
                }
            }
        } else {
            // Channels use a step of 6. Left from 0 with isVisible() jumps to the last position
            // instead of sending the forward key.
            ChannelsFragment channelsFragment = (ChannelsFragment) fragment;
            MultiTypeAdapter multiTypeAdapter = channelsFragment.adapter;
            if (multiTypeAdapter != null) {
                // As in the other branches, keys are dropped until the adapter exists, and each
                // handled key clears idle.
                channelsFragment.idle = false;
                if (action == KeyEvent.ACTION_DOWN) {
                    // The position is read from the adapter, written to the fragment's
                    // selectedPosition, and passed from there to updateChannelSelection.
                    int currentPosition = multiTypeAdapter.selectedPosition;
                    int itemCount = ((ArrayList) multiTypeAdapter.items).size();
                    int lastPosition = itemCount - 1;
                    int lastVisiblePosition = channelsFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisiblePosition = channelsFragment.layoutManager.findFirstVisibleItemPosition();
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (currentPosition == 0 && channelsFragment.isVisible()) {
                            channelsFragment.binding.recyclerView.scrollToPosition(lastPosition);
                            channelsFragment.selectedPosition = lastPosition;
                            return;
                        } else if (currentPosition != 0 && currentPosition == firstVisiblePosition) {
                            // With firstVisiblePosition 7 and position 7, target 6 is off screen
                            // and is reached by scrolling.
                            int nextPosition = currentPosition - 1;
                            channelsFragment.selectedPosition = nextPosition;
                            channelsFragment.binding.recyclerView.smoothScrollToPosition(nextPosition);
                            return;
                        } else {
                            int nextPosition = currentPosition == 0 ? lastPosition : currentPosition - 1;
                            channelsFragment.selectedPosition = nextPosition;
                            ChannelViewHolder holder = (ChannelViewHolder) channelsFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextPosition);
                            multiTypeAdapter.updateChannelSelection(holder, channelsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right from the last position with isVisible() returns to 0 without
                        // selecting a holder.
                        if (currentPosition == lastPosition && channelsFragment.isVisible()) {
                            channelsFragment.binding.recyclerView.scrollToPosition(0);
                            channelsFragment.selectedPosition = 0;
                            return;
                        } else if (currentPosition != lastPosition && currentPosition == lastVisiblePosition) {
                            int nextPosition = currentPosition + 1;
                            channelsFragment.selectedPosition = nextPosition;
                            channelsFragment.binding.recyclerView.smoothScrollToPosition(nextPosition);
                            return;
                        } else {
                            // currentPosition equals lastPosition here only when the fragment is
                            // not visible, and then wraps to 0.
                            int nextPosition = currentPosition == lastPosition ? 0 : currentPosition + 1;
                            channelsFragment.selectedPosition = nextPosition;
                            ChannelViewHolder holder = (ChannelViewHolder) channelsFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextPosition);
                            multiTypeAdapter.updateChannelSelection(holder, channelsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // With 20 items (last 19), position 12 gives 18. Position 14 is above 20 -
                        // 7 = 13, so with isVisible() it wraps to 0.
                        int nextSelectedIndex = Math.min(lastPosition, currentPosition + 6);
                        if (currentPosition > itemCount - 7 && channelsFragment.isVisible()) {
                            channelsFragment.selectedPosition = 0;
                            channelsFragment.binding.recyclerView.scrollToPosition(0);
                            return;
                        } else if (currentPosition > lastVisiblePosition - 6) {
                            channelsFragment.selectedPosition = nextSelectedIndex;
                            channelsFragment.binding.recyclerView.smoothScrollToPosition(nextSelectedIndex);
                            return;
                        } else {
                            channelsFragment.selectedPosition = nextSelectedIndex;
                            ChannelViewHolder holder = (ChannelViewHolder) channelsFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextSelectedIndex);
                            multiTypeAdapter.updateChannelSelection(holder, channelsFragment.selectedPosition);
                            return;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Position 8 gives 2. Positions 0 to 5 wrap to the last item when
                        // isVisible() holds.
                        int nextSelectedIndex = Math.max(0, currentPosition - 6);
                        if (currentPosition < 6 && channelsFragment.isVisible()) {
                            channelsFragment.selectedPosition = lastPosition;
                            channelsFragment.binding.recyclerView.scrollToPosition(lastPosition);
                            return;
                        } else if (currentPosition < firstVisiblePosition + 6) {
                            channelsFragment.selectedPosition = nextSelectedIndex;
                            channelsFragment.binding.recyclerView.smoothScrollToPosition(nextSelectedIndex);
                            return;
                        } else {
                            channelsFragment.selectedPosition = nextSelectedIndex;
                            ChannelViewHolder holder = (ChannelViewHolder) channelsFragment.binding.recyclerView.findViewHolderForAdapterPosition(nextSelectedIndex);
                            multiTypeAdapter.updateChannelSelection(holder, channelsFragment.selectedPosition);
                            return;
                        }
                    }
                } else if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // On a center or enter key-up, clicks the selected channel card when the
                    // adapter has one.
                    ChannelViewHolder selectedHolder = (ChannelViewHolder) multiTypeAdapter.selectedHolder;
                    if (selectedHolder != null) {
                        selectedHolder.card.callOnClick();
                    }
                }
            }
        }
    }

    /**
     * Routes remote keys. Key-downs move the selection, center and enter key-ups click, and
     * forward, fast-forward, rewind and Back key-ups change the shown tab.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        // Every key-down goes to handleRemoteKey and still reaches super.dispatchKeyEvent at the
        // end, since this branch does not return.
        if (action == KeyEvent.ACTION_DOWN) {
            handleRemoteKey(action, keyCode);
        } else if (action == KeyEvent.ACTION_UP) {
            // On key-up, FORWARD, MEDIA_FAST_FORWARD and MEDIA_REWIND switch tabs
            // and still fall through to super.
            if (keyCode == KeyEvent.KEYCODE_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                switchTab();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // Center and enter key-ups are consumed here, so the default dispatch never sees
                // them.
                handleRemoteKey(action, keyCode);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back: backToCategories is cleared first, so the next Back follows the normal
                // rules. From events it goes to onBackPressed; from categories it switches to
                // events.
                if (backToCategories) {
                    // showCategories updates keyTarget and container visibility but not the tab
                    // strokes or indicators, which keep their previous state.
                    backToCategories = false;
                    showCategories();
                    return true;
                } else if (eventsVisible) {
                    // Returning true here and in the other Back cases keeps super from also
                    // handling the key-up, so default back handling runs only through this
                    // explicit call.
                    super.onBackPressed();
                    return true;
                } else {
                    // eventsVisible is false here, so switchTab shows events.
                    switchTab();
                    return true;
                }
            }
        }
        // Reached by every key-down, by forward, fast-forward and rewind key-ups after switchTab,
        // and by all other key-ups.
        return super.dispatchKeyEvent(keyEvent);
    }
}
