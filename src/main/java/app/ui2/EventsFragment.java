package app.ui2;

import bindings.FragmentEventBinding;

import eventlist.EventAdapter;

import app.ui.IdResources;
import app.ui.LayoutResources;

import viewmodels.AppData;

import android.os.Bundle;
import android.support.v4.media.session.AppUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.ChipGroup;
import com.pro.sktechnew.models.EventModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The events tab: the message card and banner over the events list, which the status chips
 * (EventsCallback) filter. Pull to refresh reloads app.json into appData (EventsCallback).
 */
public class EventsFragment extends Fragment {

  public FragmentEventBinding binding;
  public AppData appData;
  public EventAdapter eventAdapter;
  /** 0 all, 1 live, 2 upcoming, 3 finished. */
  public int statusFilter;
  /** Every event of appData.events. */
  public List allEvents;

  /**
   * Takes appData from the activity's view model, so a recreated fragment shows the last data
   * without waiting for a reload.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appData = new ViewModelProvider(requireActivity()).get(AppData.class);
  }

  @Override
  public final View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutResources.fragment_event, container, false);
    binding = new FragmentEventBinding(view, view.findViewById(IdResources.refresh_layout),
        view.findViewById(IdResources.recycler_view), view.findViewById(IdResources.message_card),
        view.findViewById(IdResources.message_txt), view.findViewById(IdResources.banner_img),
        view.findViewById(IdResources.banner_web));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    EventsCallback callback = new EventsCallback(this);
    // The same callback takes both pull to refresh and the status chips.
    binding.refreshLayout.setOnRefreshListener(callback);
    ((ChipGroup) view.findViewById(IdResources.chipGroupFilter)).setOnCheckedStateChangeListener(callback);
    // The data MainActivity already has shows at once; pull to refresh loads it again.
    if (appData.events != null) {
      updateEvents();
      updateHeader();
    }
    return view;
  }

  /**
   * The events that pass statusFilter. An event is live from its date and time until its end date
   * and time, upcoming before, finished after.
   */
  public final List filterEvents(List events) {
    ArrayList filtered = new ArrayList();
    for (Object o : events) {
      EventModel event = (EventModel) o;
      boolean keep;
      // An event whose date or time does not parse throws here under any filter other than 0.
      switch (statusFilter) {
        case 1:
          // Both bounds are inclusive by the minute. During its start minute an event is live;
          // from its end minute it counts as finished, not live.
          keep = AppUtils.hasStarted(event.getDate(), event.getTime())
                  && !AppUtils.hasEnded(event.getEndDate(), event.getEndTime());
          break;
        case 2:
          keep = !AppUtils.hasStarted(event.getDate(), event.getTime());
          break;
        case 3:
          keep = AppUtils.hasEnded(event.getEndDate(), event.getEndTime());
          break;
        default:
          keep = true;
      }
      if (keep) {
        filtered.add(event);
      }
    }
    return filtered;
  }

  /**
   * Shows appData.events through the status filter and stops the spinner. The first call creates
   * the adapter; later calls swap its items. The list is hidden when no event passes.
   */
  public final void updateEvents() {
    // The spinner stops before the models are built, so a refresh ends even if parsing throws.
    binding.refreshLayout.setRefreshing(false);
    allEvents = EventModel.createModels(appData.events);
    List events = filterEvents(allEvents);
    if (eventAdapter == null) {
      eventAdapter = new EventAdapter(new ArrayList(events));
      binding.recyclerView.setAdapter(eventAdapter);
    } else {
      // The items are swapped whole, and notifyDataSetChanged rebinds every row.
      eventAdapter.items = new ArrayList(events);
      eventAdapter.notifyDataSetChanged();
    }
    // When nothing passes, the list is hidden instead of showing an empty view.
    binding.recyclerView.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * Shows the message card when there is a message (a click opens message_url) and the banner when
   * there is one: HTML in the banner web view, whose base is the local page that stays inside
   * (LocalBrowserWebViewClient); otherwise an image URL, which ActionTask kind 15 shows once
   * loaded (EventsCallback is the load's listener), and a click opens banner_ad_action.
   */
  public final void updateHeader() {
    if (TextUtils.isEmpty(appData.message)) {
      binding.messageCard.setVisibility(View.GONE);
    } else {
      binding.messageText.setText(appData.message);
      binding.messageCard.setOnClickListener(new LinkClickListener(this, 0));
      binding.messageCard.setVisibility(View.VISIBLE);
    }
    String bannerAd = appData.bannerAd;
    if (TextUtils.isEmpty(bannerAd)) {
      binding.image.setVisibility(View.GONE);
      binding.bannerWeb.setVisibility(View.GONE);
    } else if (bannerAd.startsWith("<")) {
      binding.image.setVisibility(View.GONE);
      binding.bannerWeb.setWebViewClient(new LocalBrowserWebViewClient(this));
      // Ad code runs as script.
      binding.bannerWeb.getSettings().setJavaScriptEnabled(true);
      // Loading with a base URL gives the HTML an http origin instead of a data: one, so relative
      // paths resolve against it.
      binding.bannerWeb.loadDataWithBaseURL("http://localhost:9967/", bannerAd, "text/html", "UTF-8", null);
      binding.bannerWeb.setVisibility(View.VISIBLE);
    } else {
      binding.bannerWeb.setVisibility(View.GONE);
      // Laid out but not shown, so Glide gets its size; ActionTask kind 15 shows the loaded image.
      binding.image.setVisibility(View.INVISIBLE);
      binding.image.setOnClickListener(new LinkClickListener(this, 1));
      // A separate EventsCallback instance, used here only as the Glide listener.
      Glide.with(this).load(bannerAd).listener(new EventsCallback(this)).into(binding.image);
    }
  }
}
