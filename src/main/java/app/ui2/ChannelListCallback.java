/*
 * Loads the fragment's sourceUrl and fills SearchFragment with its channels. onRefresh starts the
 * load with a fresh instance as the listener. onResult parses by sourceType: an "m3u" playlist
 * becomes channels through createChannels, plus a tab row of "All" and one tab per group when
 * there are at least two groups. A "custom" JSON array goes through ChannelModel.createModels. A
 * failed load, a JSON error or no channels hides the list and shows the empty view. Other source
 * types change nothing, not even the spinner.
 */
package app.ui2;

import util.FileStore;

import util.PlaylistParser;

import com.google.android.material.tabs.TabLayout.Tab;

import tabs.TabSelectionListener;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.AppUtils;
import android.util.Log;
import android.view.View;

import app.tasks.ActionTask;

import com.google.android.material.tabs.TabLayout;
import com.pro.sktechnew.models.ChannelModel;
import com.pro.sktechnew.models.M3UItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import playlists.ActivityBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import net.ResultListener;

public final class ChannelListCallback implements OnRefreshListener, ResultListener {

  public final SearchFragment fragment;

  public ChannelListCallback(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    SearchFragment f = this.fragment;
    FileStore.load(f.sourceUrl, new ChannelListCallback(f));
  }

  @Override
  public void onResult(String response, boolean success) {
    SearchFragment f = this.fragment;
    if (success) {
      if (f.sourceType.equals("m3u")) {
        // Parse m3u file
        ActivityBinding playlist = PlaylistParser.parseM3u(response);
        ArrayList channels = createChannels(playlist, f.sourceType);
        // The spinner stops before the channel count is checked, so it ends on both outcomes.
        f.binding.refreshLayout.setRefreshing(false);
        if (channels.size() > 0) {
          f.showChannels(channels);
          ArrayList tags = (ArrayList) playlist.groups;
          // Only two or more groups build the tab row; one group or none hides it.
          if (!tags.isEmpty() && tags.size() > 1) {
            // Clears tabs from an earlier load, so a refresh does not stack a second set.
            f.binding.tabLayout.removeAllTabs();
            Tab allTab = f.binding.tabLayout.newTab();
            allTab.setText("All");
            TabLayout tabLayout = allTab.parent;
            // The exception fires only if the new tab has no parent layout; the All tab is
            // selected before it is added.
            if (tabLayout == null) {
              throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tabLayout.selectTab(allTab, true);
            f.binding.tabLayout.addTab(allTab);
            Iterator i = tags.iterator();
            while (i.hasNext()) {
              String tag = (String) i.next();
              Tab tagTab = f.binding.tabLayout.newTab();
              tagTab.setText(tag);
              f.binding.tabLayout.addTab(tagTab);
            }
            f.binding.tabLayout.setVisibility(View.VISIBLE);
            // Posted 50 ms later on the main looper, after all tabs are added, as ActionTask kind
            // 13 with the All tab.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(
                    new ActionTask(f, 13, allTab),
                    50);
            // Added after the row is built, so this new listener sees none of the selection
            // changes made while building it.
            TabSelectionListener listener = new TabSelectionListener(f, 1);
            f.binding.tabLayout.addOnTabSelectedListener(listener);
          } else {
            f.binding.tabLayout.setVisibility(View.GONE);
          }
        } else {
          f.binding.recyclerView.setVisibility(View.GONE);
          f.binding.emptyView.setVisibility(View.VISIBLE);
        }
      } else if (f.sourceType.equals("custom")) {
        try {
          JSONArray array = new JSONArray(response);
          // The spinner stops only once the text parses as an array; the catch below stops it
          // otherwise.
          f.binding.refreshLayout.setRefreshing(false);
          List channels = ChannelModel.createModels(array, f.sourceType);
          if (channels.size() > 0) {
            f.showChannels(channels);
          } else {
            f.binding.recyclerView.setVisibility(View.GONE);
            f.binding.emptyView.setVisibility(View.VISIBLE);
          }
        } catch (JSONException e) {
          Log.e("Pro JSONException", e.getMessage());
          f.binding.refreshLayout.setRefreshing(false);
          f.binding.recyclerView.setVisibility(View.GONE);
          f.binding.emptyView.setVisibility(View.VISIBLE);
        }
      }
    } else {
      f.binding.refreshLayout.setRefreshing(false);
      f.binding.recyclerView.setVisibility(View.GONE);
      f.binding.emptyView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The channels of a parsed M3U playlist, each with its one link; the TV channels grid reads
   * playlists through it too.
   */
  public static ArrayList createChannels(ActivityBinding playlist, String sourceType) {
    ArrayList channels = new ArrayList();
    Iterator m3uItems = ((ArrayList) playlist.items).iterator();
    while (m3uItems.hasNext()) {
      M3UItem m3uItem = (M3UItem) m3uItems.next();
      // buildLink merges the URL with the header values. An item for which it returns null is
      // dropped, so the result can be shorter than playlist.items.
      String link = AppUtils.buildLink(m3uItem.getUrl(), m3uItem.getUserAgent(),
              m3uItem.getCookie(), m3uItem.getReferer(),
              m3uItem.getOrigin());
      if (link == null) {
        continue;
      }
      ChannelModel channel = new ChannelModel();
      channel.setName(m3uItem.getName());
      channel.setLogo(m3uItem.getLogo());
      channel.setTag(m3uItem.getTag());
      // Links are stored as the JSON text {"links":[{"name":"Link
      // 1","link":…,"scheme":…,"api":…}]}, with a null DRM license stored as "".
      try {
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("name", "Link 1");
        json.put("link", link);
        json.put("scheme", m3uItem.getLicenseType());
        String drmLicense = m3uItem.getDrmLicense();
        if (drmLicense == null) {
          drmLicense = "";
        }
        json.put("api", drmLicense);
        array.put(json);
        json = new JSONObject();
        json.put("links", array);
        channel.setLinks(json.toString());
      } catch (JSONException ignore) {
      }
      // Each channel carries the source type it came from.
      channel.setType(sourceType);
      channels.add(channel);
    }
    return channels;
  }
}
