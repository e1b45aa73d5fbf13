package com.pro.sktechnew;

import databinding.ActivityMainBinding;

import app.ui2.CategoryFragment;
import app.ui2.SearchFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pro.sktechnew.models.AppDetail;
import com.pro.sktechnew.models.CategoryModel;

import app.ui.IdResources;

/**
 * The phone's main screen: toolbar with search, the drawer (MainActivityBridge) and the bottom
 * navigation between Events and Categories.
 */
public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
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
        throw new UnsupportedOperationException("MAIN");
    }

    /** Shows a category's channels (CategoryAdapter's click) in listFragment. */
    public final void showChannels(CategoryModel category) {
        listFragment = new SearchFragment();
        listFragment.sourceUrl = category.link;
        listFragment.sourceType = category.type;
        showingList = true;
        getSupportFragmentManager().beginTransaction()
                .replace(IdResources.channels_fragment_container, listFragment).commitAllowingStateLoss();
    }

    /** Opens the Telegram link of the config (drawer and toolbar items). */
    public final void openTelegram() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getTelegramUrl())));
    }
}
