/*
 * Drives EventsFragment's events screen. Each successful refresh fills appData from the first
 * object of the array and then calls updateEvents before updateHeader. The header's banner load
 * reports back through onResourceReady. A chip change recomputes the shown events from the
 * fragment's allEvents with the new statusFilter and replaces the adapter's items.
 */
package app.ui2;

import eventlist.EventAdapter;

import app.ui.IdResources;

import util.FileStore;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import net.ResultListener;

import app.tasks.ActionTask;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads app.json into appData for EventsFragment, and maps chip selection onto statusFilter.
 * It is also the banner image's load listener (EventsFragment.updateHeader).
 */
public final class EventsCallback
    implements ChipGroup.OnCheckedStateChangeListener, OnRefreshListener, ResultListener,
        RequestListener<Drawable> {

  public final EventsFragment fragment;

  public EventsCallback(EventsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    EventsFragment f = this.fragment;
    FileStore.load(FileStore.resolve(f.getContext(), "app.json"), new EventsCallback(f));
  }

  @Override
  public void onResult(String response, boolean success) {
    EventsFragment f = this.fragment;
    if (success) {
      try {
        JSONArray ja = new JSONArray(response);
        JSONObject jo = ja.getJSONObject(0);
        // All five keys are required. If one is missing, the fields set before it keep their new
        // values, but neither update runs.
        f.appData.events = new JSONArray(jo.getString("events"));
        f.appData.message = jo.getString("message");
        f.appData.messageUrl = jo.getString("message_url");
        f.appData.bannerAd = jo.getString("banner_ad");
        f.appData.bannerAdAction = jo.getString("banner_ad_action");
        f.updateEvents();
        f.updateHeader();
      } catch (JSONException e) {
        // A parse failure only stops the spinner.
        f.binding.refreshLayout.setRefreshing(false);
      }
    } else {
      f.binding.refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onCheckedChanged(ChipGroup group, List<Integer> chips) {
    EventsFragment f = this.fragment;
    int chip;
    // With no checked chip or no adapter yet, both the filter and the list stay as they are.
    if (!chips.isEmpty() && f.eventAdapter != null) {
      // Only the first checked chip counts.
      chip = chips.get(0);
      // 1 = live, 2 = upcoming, 3 = finished, 0 = all
      if (chip == IdResources.chipLive) {
        f.statusFilter = 1;
      } else if (chip == IdResources.chipUpcoming) {
        f.statusFilter = 2;
      } else if (chip == IdResources.chipFinished) {
        f.statusFilter = 3;
      } else {
        // Any chip id not matched above falls back to 0.
        f.statusFilter = 0;
      }
      // Filters from allEvents rather than from the current items, so switching chips never
      // narrows an earlier result.
      List events = f.filterEvents(f.allEvents);
      if (events.isEmpty()) {
        f.binding.recyclerView.setVisibility(View.GONE);
      } else {
        f.binding.recyclerView.setVisibility(View.VISIBLE);
      }
      EventAdapter adapter = f.eventAdapter;
      // The adapter gets its own copy of the filtered list.
      adapter.items = new ArrayList(events);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * The banner image is shown by ActionTask kind 15, which also starts an animated one (a GIF);
   * returning true keeps Glide from setting it itself.
   */
  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
      DataSource dataSource, boolean isFirstResource) {
    // The drawable reaches ActionTask together with this callback, posted on the main looper.
    new Handler(Looper.getMainLooper()).post(new ActionTask(this, 15, resource));
    return true;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
      boolean isFirstResource) {
    // Returning false lets Glide carry on with its normal failure handling on the target.
    return false;
  }
}
