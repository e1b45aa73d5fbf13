package com.pro.sktechnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import app.ui.IdResources;
import app.ui2.CategoryFragment;
import app.ui2.EventsFragment;
import app.ui2.SearchFragment;
import backend.BackendServer;
import com.google.android.material.navigation.NavigationView;
import com.pro.sktechnew.models.LinksModel;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen and its drawer, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private BackendServer backend;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Serves the backend files on 9967, the port that every URL in the data names.
        backend = new BackendServer(new File("stubs/backend/data"), 9967);
        // The app starts as on a device: the splash loads and then starts MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartTest.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Reuses the splash's own intent, so MainActivity gets exactly what the splash passed on.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
        // Setup ends only once the first tab's fragment is in the container.
        StartTest.waitFor(() -> main.getSupportFragmentManager().findFragmentById(IdResources.fragment_container) != null);
    }

    @After
    public void stop() {
        // Frees port 9967 for the next test.
        backend.stop();
    }

    private Object shownFragment() {
        // Commits pending fragment transactions before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(IdResources.fragment_container);
    }

    private void select(int itemId) {
        NavigationView navigationView = main.findViewById(IdResources.navigationView);
        // Runs the drawer item's handler as a tap on it would.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
    }

    private void clickNavigation() {
        Toolbar toolbar = main.findViewById(IdResources.toolbar);
        ArrayList<View> navigation = new ArrayList<>();
        // The toolbar's navigation button has no id, so it is found by its content description.
        toolbar.findViewsWithText(navigation, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navigation.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainSwitchesTabsAndSearchFiltersTheCategories() {
        assertTrue(shownFragment() instanceof EventsFragment);
        TextView message = main.findViewById(IdResources.message_txt);
        System.out.println("MainActivity shows: " + main.getSupportActionBar().getTitle() + ", Events tab, message \""
                + message.getText() + "\"");
        // The card shows because app.json's message is not empty.
        assertEquals(View.VISIBLE, main.findViewById(IdResources.message_card).getVisibility());
        main.binding.bottomNavigation.setSelectedItemId(IdResources.navigation_categories);
        assertTrue(shownFragment() instanceof CategoryFragment);
        assertFalse(main.categoriesHidden);

        // Search on the Events tab switches to Categories and filters them.
        main.binding.bottomNavigation.setSelectedItemId(IdResources.navigation_events);
        assertTrue(shownFragment() instanceof EventsFragment);
        MenuItem search = shadowOf(main).getOptionsMenu().findItem(IdResources.search);
        // Expanding search from Events switches to the Categories tab.
        search.expandActionView();
        assertTrue(shownFragment() instanceof CategoryFragment);
        SearchView searchView = (SearchView) search.getActionView();
        // With submit false, the text change alone has to filter the list.
        searchView.setQuery("new", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only News matches "new".
        assertEquals(1, main.categoryFragment.categoryAdapter.getItemCount());
    }

    @Test
    public void drawerOpensItsItems() {
        clickNavigation();
        // Robolectric doesn't run the drawer's slide on its own. Twenty steps of 50 ms plus
        // computeScroll drive it about a second forward.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.binding.drawer.computeScroll();
        }
        assertTrue(main.binding.drawer.isDrawerOpen(GravityCompat.START));

        // Cricket Score opens WebActivity with its title and the page from the backend.
        select(IdResources.cric_score);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Cricket Score", web.getStringExtra("title"));
        assertEquals("http://localhost:9967/cricket.html", web.getStringExtra("url"));

        select(IdResources.playlists);
        // Playlists starts an intent carrying the "tg" extra.
        assertEquals("https://t.me/example", shadowOf(main).getNextStartedActivity().getStringExtra("tg"));

        boolean pip = main.pipToggle.isChecked();
        // The pip item flips the toggle whichever way it was set.
        select(IdResources.pip_mode);
        assertEquals(!pip, main.pipToggle.isChecked());
    }

    @Test
    public void networkStreamPlaysTheUrlWithItsHeaders() {
        select(IdResources.network_streem);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK with an empty URL only shows a toast and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Url is empty!", ShadowToast.getTextOfLatestToast());

        select(IdResources.network_streem);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // "adv" reveals the header fields hidden by default.
        dialog.findViewById(IdResources.adv).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(IdResources.adv_container).getVisibility());
        ((EditText) dialog.findViewById(IdResources.url)).setText("http://localhost:9967/streams/final.m3u8");
        ((EditText) dialog.findViewById(IdResources.ref)).setText("http://localhost:9967/");
        ((EditText) dialog.findViewById(IdResources.ua)).setText("Player/1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        LinksModel link = player.getParcelableExtra("links_model");
        // The header fields end up in the link after "|", referer before User-Agent.
        assertEquals("http://localhost:9967/streams/final.m3u8|referer=http://localhost:9967/&User-Agent=Player/1", link.link);
    }

    @Test
    public void afterARotationCategoriesSearchAndOpenChannelsWhoseBackButtonReturns() {
        main.binding.bottomNavigation.setSelectedItemId(IdResources.navigation_categories);
        shownFragment();
        // Rotates to landscape. The activity is recreated, so main is taken again.
        RuntimeEnvironment.setQualifiers("+land");
        main = controller.configurationChange().visible().get();
        assertTrue(shownFragment() instanceof CategoryFragment);
        // The recreated category grid has six columns.
        assertEquals(6, main.categoryFragment.layoutManager.getSpanCount());
        MenuItem search = shadowOf(main).getOptionsMenu().findItem(IdResources.search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("new", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.categoryFragment.categoryAdapter.getItemCount());
        // Collapsing search has to leave the category grid clickable for the next step.
        search.collapseActionView();
        shownFragment();

        // The first category opens its channel list, and the toolbar button then acts as back.
        main.categoryFragment.binding.recyclerView.getChildAt(0).performClick();
        assertTrue(shownFragment() instanceof SearchFragment);
        clickNavigation();
        assertTrue(shownFragment() instanceof CategoryFragment);
        // With the tabs back, the button opens the drawer again instead of going back.
        clickNavigation();
        // The second click opened the drawer and did not finish the activity.
        assertFalse(main.isFinishing());
    }
}
