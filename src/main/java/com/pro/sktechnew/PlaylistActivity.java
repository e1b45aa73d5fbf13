/*
 * Shows a list of playlists read from the "play_list" string set in the "DataPreferences" shared
 * preferences, with toolbar search, a button to add playlists, and saving of playlist text to app
 * storage. onCreate binds the views, builds the playlists list and hands a copy of it to the
 * adapter. filterPlaylists narrows or restores that copy, or passes the query to the search
 * fragment while the fragment container is visible. saveToFile writes the content, registers the
 * file in PlaylistRepository and then tells exportListener.
 */
package com.pro.sktechnew;

import databinding.ActivityPlaylistBinding;

import androidx.core.content.ContextCompat;

import app.ui.BackPressHandler;
import app.ui.ColorResources;
import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.MenuItemClickListener;
import app.ui.MenuItemExpandListener;
import app.ui.MenuResources;
import app.ui.PlaylistImportCallback;
import app.ui.PlaylistMenuClickListener;

import app.ui2.SearchFragment;

import callbacks.PlaylistItemCallback;
import app.lottie.cache.ListenerContext;

import adapters.PlaylistAdapter;

import repository.PlaylistRepository;

import versions.ValueHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pro.sktechnew.app.ProApplication;
import com.pro.sktechnew.models.PlaylistModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class PlaylistActivity extends AppCompatActivity {
    public ActivityPlaylistBinding binding;
    public PlaylistAdapter adapter;
    /**
     * Full unfiltered list built in onCreate; filterPlaylists always copies from it, so the
     * adapter's items can be narrowed and later restored without changing it.
     */
    public ArrayList<PlaylistModel> playlists;
    public SearchFragment searchFragment;
    /**
     * Value of the "tg" intent extra read in onCreate; null when the launching intent has no such
     * extra.
     */
    public String tag;

    /**
     * Registered in a field initializer so it happens before the activity starts, which the
     * activity result API requires; results go to a PlaylistImportCallback built with this
     * activity.
     */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new StartActivityForResult(), new PlaylistImportCallback(this));
    public final ListenerContext exportListener = new ListenerContext(this, 16);
    public final BackPressHandler backPressedCallback = new BackPressHandler(this);

    /**
     * Static and takes the activity explicitly, so listeners holding an activity reference can
     * call it; a null query changes nothing.
     */
    public static void filterPlaylists(PlaylistActivity activity, String query) {
        if (query == null) return;

        // While the fragment container is visible, filtering is left to the search fragment and
        // the adapter is not touched.
        if (activity.binding.fragmentContainer.getVisibility() == View.VISIBLE) {
            // If SearchFragment is visible, let it handle the filtering
            activity.searchFragment.filter(query);
        } else if (activity.playlists != null) {
            // Otherwise filter the main playlist list
            if (TextUtils.isEmpty(query)) {
                // An empty query restores every playlist, as a fresh copy so later adapter changes
                // leave the master list alone.
                activity.adapter.items = new ArrayList<>(activity.playlists);
                activity.adapter.notifyDataSetChanged();
            } else {
                ArrayList<PlaylistModel> filteredList = new ArrayList<>();
                for (PlaylistModel playlist : activity.playlists) {
                    // Case-insensitive substring match in the default locale: the query "RO" keeps
                    // "Rock" and "Retro" but drops "Jazz"; a playlist with a null name never
                    // matches.
                    if (playlist.getName() != null && playlist.getName().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(playlist);
                    }
                }
                activity.adapter.items = new ArrayList<>(filteredList);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(LayoutResources.activity_playlist, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = IdResources.add_playlist;
        FloatingActionButton addPlaylist = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
        if (addPlaylist != null) {
            id = IdResources.fragment_container;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
            if (fragmentContainer != null) {
                id = IdResources.main_toolbar_layout;
                if (ViewBindings.findChildViewById(root, id) != null) {
                    id = IdResources.playlist_refresh_layout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                    if (refreshLayout != null) {
                        id = IdResources.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                        if (recyclerView != null) {
                            id = IdResources.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                            if (toolbar != null) {
                                id = IdResources.toolbar_title;
                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                if (toolbarTitle != null) {
                                    id = IdResources.toolbar_title_layout;
                                    if (ViewBindings.findChildViewById(root, id) != null) {
                                        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                        binding = new ActivityPlaylistBinding(rootLayout, addPlaylist, fragmentContainer,
                                                refreshLayout, recyclerView, toolbar, toolbarTitle);
                                        setContentView(rootLayout);
                                        // The spinner is shown while the playlists are loaded
                                        // synchronously below and cleared again before onCreate
                                        // returns.
                                        binding.playlistRefreshLayout.setRefreshing(true);
                                        final ProApplication app = (ProApplication) getApplication();
                                        tag = getIntent().getStringExtra("tg");
                                        // Tied to this activity's lifecycle, so the callback is
                                        // removed automatically when the activity is destroyed.
                                        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
                                        setSupportActionBar(binding.toolbar);
                                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                        binding.toolbar.setNavigationOnClickListener(new PlaylistMenuClickListener(this, 0));
                                        binding.toolbar.setTitleTextColor(Color.WHITE);
                                        playlists = new ArrayList<>();
                                        // Each stored string becomes one playlist; the list
                                        // follows the set's iteration order, which a Set does not
                                        // define, and an absent key yields no playlists.
                                        for (String playlistEntry : getSharedPreferences("DataPreferences", Context.MODE_PRIVATE).getStringSet("play_list", new HashSet<>())) {
                                            // Each entry must contain a "*"; the text before the
                                            // first one becomes the first constructor argument and
                                            // the text after it, up to any next "*", the second,
                                            // so "a*b" gives ("a", "b").
                                            String[] parts = playlistEntry.split("\\*");
                                            playlists.add(new PlaylistModel(parts[0], parts[1]));
                                        }
                                        // A newly created activity has no adapter, so the first
                                        // branch attaches one and a vertical layout manager; the
                                        // other branch only swaps in a fresh copy and scrolls to
                                        // the top.
                                        if (adapter == null) {
                                            adapter = new PlaylistAdapter(this, playlists, new PlaylistItemCallback(this));
                                            binding.recyclerView.setAdapter(adapter);
                                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                        } else {
                                            adapter.items = new ArrayList<>(playlists);
                                            adapter.notifyDataSetChanged();
                                            binding.recyclerView.smoothScrollToPosition(0);
                                        }
                                        binding.playlistRefreshLayout.setRefreshing(false);
                                        binding.addPlaylist.setOnClickListener(new PlaylistMenuClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; id then holds that view's id, so the message names the
        // first missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_buttons, menu);
        MenuItem telegram = menu.findItem(IdResources.telegram);
        telegram.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
        MenuItem searchItem = menu.findItem(IdResources.search);
        // The expand listener gets the telegram item so it can act on that item while search is
        // expanded or collapsed.
        searchItem.setOnActionExpandListener(new MenuItemExpandListener(this, 0, telegram));
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The SearchView's inner text field, looked up by its AppCompat id so its hint and text
        // colours can be set directly.
        SearchView.SearchAutoComplete searchText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(this, ColorResources.gray_77));
        searchText.setTextColor(Color.WHITE);
        searchView.setQueryHint("Search..");
        searchView.setOnQueryTextListener(new ValueHolder(this, 15));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Never overwrites a file: it picks a free name, writes content as bytes in the platform
     * default charset, and only after a successful write registers the playlist and notifies
     * exportListener.
     */
    public final void saveToFile(String name, String content) throws IOException {
        File file = new File(getExternalFilesDir(null), name);
        int i = 1;
        // The prefix is always added to the original name, never stacked: if "list.m3u" and
        // "1_list.m3u" exist, the loop tries "1_list.m3u", then "2_list.m3u", and stops there.
        while (file.exists()) {
            file = new File(getExternalFilesDir(null), i + "_" + name);
            i = i + 1;
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            fileOutputStream.write(content.getBytes());
        } finally {
            // Closed in finally so the stream is released even when write throws; the IOException
            // still reaches the caller and skips registration.
            fileOutputStream.close();
        }
        String absolutePath = file.getAbsolutePath();
        // The repository gets the name the caller passed, even when the file on disk carries a
        // numeric prefix; only the absolute path shows that prefix.
        PlaylistRepository.addPlaylist(this, name, absolutePath);
        exportListener.onPlaylistSaved(name, absolutePath);
    }
}
