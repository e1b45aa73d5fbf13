package com.pro.sktechnew;

import databinding.ActivityMainBinding;

import app.lottie.cache.LottieFileCache;
import app.ui.ConfigStrings;
import app.ui.DrawableResources;
import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.MainActivityBridge;
import app.ui.MainClickListener;
import app.ui.MenuItemClickListener;
import app.ui.MenuResources;
import app.ui.SearchExpandListener;
import app.ui2.CategoryFragment;
import app.ui2.EventsFragment;
import app.ui2.SearchFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.navigation.NavigationView;
import com.pro.sktechnew.models.AppDetail;
import com.pro.sktechnew.models.CategoryModel;

import org.json.JSONArray;
import org.json.JSONException;

import viewmodels.AppData;
import viewmodels.CategoryViewModel;

/**
 * The phone's main screen: toolbar with search, the drawer (MainActivityBridge) and the bottom
 * navigation between Events and Categories.
 */
public class MainActivity extends AppCompatActivity {
    public ActivityMainBinding binding;
    /** The config from app.json: the links the drawer opens. */
    public AppDetail config;
    public String appName;
    /** The drawer's picture-in-picture switch. */
    public CompoundButton pipToggle;
    /** Whether a category's channel list (listFragment) is shown; search then filters it. */
    public boolean showingList;
    public SearchFragment listFragment;
    /**
     * Whether the Events tab hides the categories. Search filters the categories only while they
     * show: expanding it on Events switches to Categories, and collapsing it switches back unless
     * Events was chosen meanwhile.
     */
    public boolean categoriesHidden;
    public CategoryFragment categoryFragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_main);
        // Must follow setContentView; before it, findViewById returns null.
        binding = new ActivityMainBinding(findViewById(IdResources.drawerLayout), findViewById(IdResources.bottom_navigation));
        // Used without a null check below, so the activity must be started with the appDetail
        // extra.
        config = getIntent().getParcelableExtra("appDetail");
        appName = getString(ConfigStrings.app_name);
        Toolbar toolbar = findViewById(IdResources.toolbar);
        setSupportActionBar(toolbar);
        // Kind 1 opens the drawer; showNavigation swaps it for kind 0 (back) while a channel list
        // shows.
        toolbar.setNavigationOnClickListener(new MainClickListener(this, 1));
        MainActivityBridge bridge = new MainActivityBridge(this);
        NavigationView navigationView = findViewById(IdResources.navigationView);
        navigationView.setNavigationItemSelectedListener(bridge);
        // The switch is inside the pip_mode item's action view, so it is reached through the menu
        // item, not the activity's views.
        pipToggle = navigationView.getMenu().findItem(IdResources.pip_mode).getActionView().findViewById(IdResources.pipSwitch);
        binding.bottomNavigation.setOnItemSelectedListener(bridge);
        // The Events and Categories fragments read app.json's lists from these view models.
        ViewModelProvider models = new ViewModelProvider(this);
        CategoryViewModel categoryModel = models.get(CategoryViewModel.class);
        // The view model outlives the activity, so the new bridge must replace the one holding the
        // previous activity.
        categoryModel.bridge = bridge;
        // Refilled from the intent's config on every creation, recreation included.
        AppData appData = models.get(AppData.class);
        appData.message = config.message;
        appData.messageUrl = config.messageUrl;
        appData.bannerAd = config.bannerAd;
        appData.bannerAdAction = config.bannerAdAction;
        // Each array is parsed on its own; a fragment whose array fails loads app.json itself on
        // refresh.
        try {
            appData.events = new JSONArray(config.getEventsStr());
        } catch (JSONException e) {
        }
        // On a failed parse the field keeps its value: null on a first creation, the earlier array
        // after recreation.
        try {
            categoryModel.categories = new JSONArray(config.getCategoriesStr());
        } catch (JSONException e) {
        }
        // Only a fresh start adds the first tab (Events); after recreation the FragmentManager
        // restores the fragment that was shown.
        if (bundle == null) {
            showTab(true);
        } else if (getSupportFragmentManager().findFragmentById(IdResources.fragment_container) instanceof CategoryFragment restored) {
            // A restored CategoryFragment read the bridge of the activity before this one.
            categoryFragment = restored;
            restored.bridge = bridge;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_buttons, menu);
        MenuItem telegram = menu.findItem(IdResources.telegram);
        telegram.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
        MenuItem searchItem = menu.findItem(IdResources.search);
        searchItem.setOnActionExpandListener(new SearchExpandListener(this, telegram));
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new LottieFileCache((Object) this));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the Events tab, or the Categories tab (categoryFragment), in fragment_container; the
     * bottom navigation calls it through MainActivityBridge.
     */
    public final void showTab(boolean events) {
        categoriesHidden = events;
        // Replacing the list means Back no longer returns to the categories.
        showingList = false;
        // Null while Events shows, so code that filters through categoryFragment must check it
        // first.
        categoryFragment = events ? null : new CategoryFragment();
        showNavigation(false);
        // No back stack entry: Back does not undo tab switches; onBackPressed handles the channel
        // list itself.
        getSupportFragmentManager().beginTransaction()
                .replace(IdResources.fragment_container, events ? new EventsFragment() : categoryFragment)
                .commit();
    }

    /** Shows a category's channels (CategoryAdapter's click) in listFragment. */
    public final void showChannels(CategoryModel category) {
        // A new fragment each time; its source is set before the commit, which runs later.
        listFragment = new SearchFragment();
        listFragment.sourceUrl = category.link;
        listFragment.sourceType = category.type;
        showingList = true;
        showNavigation(true);
        getSupportFragmentManager().beginTransaction()
                .replace(IdResources.fragment_container, listFragment).commit();
    }

    /**
     * The toolbar's navigation button: back (MainClickListener kind 0) while a channel list shows,
     * the drawer button with the tabs.
     */
    public final void showNavigation(boolean back) {
        Toolbar toolbar = findViewById(IdResources.toolbar);
        // The back arrow is one of AppCompat's own drawables.
        toolbar.setNavigationIcon(back ? androidx.appcompat.R.drawable.abc_ic_ab_back_material : DrawableResources.icon);
        // A new listener each call replaces the previous one.
        toolbar.setNavigationOnClickListener(new MainClickListener(this, back ? 0 : 1));
    }

    /** Back from a channel list returns to the categories. */
    @Override
    public void onBackPressed() {
        // Only a channel list is caught here; from either tab Back goes to the default handling.
        if (showingList) {
            showTab(false);
            return;
        }
        super.onBackPressed();
    }

    /** Opens the Telegram link of the config (drawer and toolbar items). */
    public final void openTelegram() {
        // Uri.parse does not validate the link; startActivity throws ActivityNotFoundException
        // when no app can open it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getTelegramUrl())));
    }
}
