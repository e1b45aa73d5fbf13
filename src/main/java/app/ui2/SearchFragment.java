package app.ui2;

import bindings.FragmentChannelBinding;

import adapters.CategoryAdapter;

import app.ui.IdResources;
import app.ui.LayoutResources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pro.sktechnew.models.ChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel list of one source: a playlist (PlaylistActivity) or a category (MainActivity).
 * ChannelListCallback loads sourceUrl and hands the channels to showChannels; the group tabs
 * (TabSelectionListener kind 1) and the search (filter) narrow what is shown.
 */
public class SearchFragment extends Fragment {

  public FragmentChannelBinding binding;
  public String sourceUrl;
  /** How the reply is read: "m3u" (a playlist) or "custom" (a JSON channel array). */
  public String sourceType;
  /** Every channel of the last load. */
  public List channels;
  /** The group of the selected tab; null for "All". */
  public String selectedGroup;
  /**
   * Empty rather than null, so updateList can lower-case it before any search; "" matches every
   * name.
   */
  public String searchQuery = "";
  public CategoryAdapter channelAdapter;

  @Override
  public final View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutResources.fragment_channel, container, false);
    binding = new FragmentChannelBinding(view, view.findViewById(IdResources.refresh_layout),
        view.findViewById(IdResources.tab_layout), view.findViewById(IdResources.recycler_view),
        view.findViewById(IdResources.not_available));
    // Three columns.
    binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    ChannelListCallback callback = new ChannelListCallback(this);
    binding.refreshLayout.setOnRefreshListener(callback);
    // The spinner shows during the first load, which onRefresh starts straight away.
    binding.refreshLayout.setRefreshing(true);
    callback.onRefresh();
    return view;
  }

  /**
   * Takes a load's channels. The group tabs are rebuilt with "All" selected, so every group is
   * shown again; a search query typed earlier still applies.
   */
  public final void showChannels(List channels) {
    this.channels = channels;
    selectedGroup = null;
    updateList();
  }

  /**
   * Filters the shown channels by name, case-insensitively, by substring; "" shows them all.
   * Before the first load the query is only stored.
   */
  public final void filter(String query) {
    searchQuery = query;
    if (channels != null) {
      updateList();
    }
  }

  /**
   * Shows the channels of selectedGroup whose names contain searchQuery (an entry without #EXTINF
   * has no name), or the empty view when none does. The first call creates the adapter; later calls swap its items.
   */
  public final void updateList() {
    // The query and the names are lowered with the same default locale, so the match stays
    // case-insensitive.
    String query = searchQuery.toLowerCase();
    ArrayList shown = new ArrayList();
    for (Object o : channels) {
      ChannelModel channel = (ChannelModel) o;
      // A channel whose tag is null shows only under "All".
      if ((selectedGroup == null || selectedGroup.equals(channel.tag))
              && String.valueOf(channel.getName()).toLowerCase().contains(query)) {
        shown.add(channel);
      }
    }
    if (channelAdapter == null) {
      CategoryAdapter adapter = new CategoryAdapter(1);
      // The adapter needs the context for Glide and for starting the player.
      adapter.context = getContext();
      adapter.items = shown;
      channelAdapter = adapter;
      binding.recyclerView.setAdapter(adapter);
    } else {
      // A fresh list each time, so a click hands the player the list shown at that moment.
      channelAdapter.items = shown;
      channelAdapter.notifyDataSetChanged();
    }
    if (shown.isEmpty()) {
      binding.recyclerView.setVisibility(View.GONE);
      binding.emptyView.setVisibility(View.VISIBLE);
    } else {
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.emptyView.setVisibility(View.GONE);
    }
  }
}
