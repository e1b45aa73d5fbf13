/*
 * One RecyclerView adapter serves three lists, chosen by viewType: 0 shows channel cards, 1 shows
 * event cards, and any other value, set by the PlayerControlView constructor, shows playback speed
 * labels. The untyped fields data and items change meaning with the mode, and each method casts
 * them back, so they must be filled to match before the list is shown. Taps on channel or event
 * cards move the red highlight through selectedHolder and selectedPosition and then open
 * TvPlayerActivity with the row's links, position and title.
 */
package app.tvadapter;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.ColorResources;
import app.ui.DrawableResources;
import app.ui.IdResources;
import app.ui.LayoutResources;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.media.session.AppUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pro.sktechnew.models.ChannelModel;
import com.pro.sktechnew.models.EventModel;
import com.pro.sktechnew.models.LinksModel;
import com.pro.sktechnew.tv.TvPlayerActivity;

import java.util.ArrayList;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.R;

import playercontrol.PlaybackSpeedClickListener;
import playercontrol.SubSettingViewHolder;

public final class MultiTypeAdapter extends Adapter<ViewHolder> {
    /**
     * Fixed at construction, and getItemCount, onCreateViewHolder, getItemViewType and
     * onBindViewHolder all switch on it, so its value decides how data and items are cast.
     */
    public final int viewType;

    /**
     * In modes 0 and 1 this is the currently highlighted holder, or null before the first
     * highlight. In mode 2 it holds the PlayerControlView passed to the second constructor.
     */
    public Object selectedHolder;
    /**
     * In modes 0 and 1 it is read as the Context for colors, Glide and starting activities; in
     * mode 2 it holds the speed labels as a String[].
     */
    public Object data;
    /**
     * An ArrayList of ChannelModel in mode 0, an ArrayList of EventModel in mode 1, and the
     * float[] of speeds in mode 2.
     */
    public Object items;

    /**
     * Starts at 0 by Java default, so in mode 1 row 0 is drawn highlighted before any tap, and in
     * mode 2 row 0 shows the check mark until the value changes.
     */
    public int selectedPosition;

    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Builds the speed list with viewType 2; the labels in data set the row count.
     */
    public MultiTypeAdapter(PlayerControlView controlView, String[] elements, float[] speeds) {
        viewType = 2;
        selectedHolder = controlView;
        data = elements;
        items = speeds;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:return ((ArrayList<ChannelModel>) items).size();
            case 1:
                return ((ArrayList<EventModel>) items).size();
        }

        // Mode 2 counts only the labels, and the length of the speeds array in items is not
        // checked here.
        return ((String[]) data).length;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is the value returned by getItemViewType().
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.item_channel, parent, false);
                ChannelViewHolder channelViewHolder = new ChannelViewHolder(view);
                // Card, name and logo views are assigned here after construction, and the mode 0
                // bind uses all three.
                channelViewHolder.card = view.findViewById(IdResources.channel_card);
                channelViewHolder.nameView = view.findViewById(IdResources.channel_text_view);
                channelViewHolder.logoView = view.findViewById(IdResources.channel_img);
                return channelViewHolder;
            case 1:
                // getItemViewType() is 0 when a row has no team B name, so one-team events get the
                // compact layout.
                if (viewType == 0) {
                    View compactView = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.item_event2, parent, false);
                    return new CompactEventViewHolder(this, compactView);
                } else {
                    View eventView = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.item_event, parent, false);
                    return new EventViewHolder(this, eventView);
                }
            default:
                // Inflates via the Context of the controller, so in mode 2 selectedHolder has to be
                // that controller.
                view = LayoutInflater.from(((PlayerControlView) selectedHolder).getContext())
                        .inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
                return new SubSettingViewHolder(view);
        }

    }

    /**
     * Ids equal the position in modes 0 and 1, and mode 2 falls back to RecyclerView's default.
     */
    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            case 1:
                return position;
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            // Each channel gets its own view type. onCreateViewHolder ignores this value in mode 0,
            // so every type inflates the same layout.
            case 0: return position;
            case 1:
                // TextUtils.isEmpty treats null and "" alike, so a missing team B name also
                // selects type 0.
                if (TextUtils.isEmpty(((ArrayList<EventModel>) items).get(position).getTeamBName())) {
                    return 0;
                } else {
                    return 1;
                }
        }

        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
                // selectedHolder is null until the first channel row binds, so only that first
                // bound row is highlighted here and becomes the selection; once it is set, later
                // binds leave card colors alone, which holds because each channel position has its
                // own view type and holder.
                ChannelViewHolder lastHolder = (ChannelViewHolder) selectedHolder;
                Context context = (Context) data;
                if (lastHolder == null) {
                    channelViewHolder.card.setStrokeColor(Color.RED);
                    channelViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.gull_gray)));

                    selectedHolder = viewHolder;
                    selectedPosition = position;
                }

                ChannelModel channelModel = ((ArrayList<ChannelModel>) items).get(position);
                channelViewHolder.nameView.setText(channelModel.getName());
                channelViewHolder.nameView.setSelected(true);
                // A null logo shows the app icon directly, and a non-null one goes to Glide, which
                // falls back to the same icon when the load fails.
                if (channelModel.getLogo() == null) {
                    channelViewHolder.logoView.setImageResource(DrawableResources.icon);
                } else {
                    Glide.with(context).load(channelModel.getLogo())
                            .error(DrawableResources.icon)
                            .into(channelViewHolder.logoView);
                }

                // The highlight moves before the links are checked, so a channel with no usable
                // links is still marked as selected.
                channelViewHolder.card.setOnClickListener(v -> {
                    updateChannelSelection(channelViewHolder, position);
                    String links = channelModel.getLinks();
                    // As the phone's rows: links that give no link open nothing.
                    if (LinksModel.fromLinks(links).isEmpty()) {
                        return;
                    }
                    // The player receives the raw links string, the row position and the channel
                    // name as extras.
                    Intent intent = new Intent(context, TvPlayerActivity.class);
                    intent.putExtra("links", links);
                    intent.putExtra("position", position);
                    intent.putExtra("title", channelModel.getName());
                    context.startActivity(intent);
                });
                break;
            case 1:
                EventModel eventModel = ((ArrayList<EventModel>) items).get(position);
                if (viewHolder instanceof EventCardViewHolder) {
                    EventCardViewHolder cardViewHolder = (EventCardViewHolder) viewHolder;
                    // Holders are shared between event rows of the same type, so every bind sets
                    // the colors: red for the row at selectedPosition, and the stroke and event
                    // background colors for the others.
                    if (position == selectedPosition) {
                        cardViewHolder.card.setStrokeColor(Color.RED);
                        cardViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(Color.RED));

                        // Storing the holder again keeps selectedHolder pointing at the view that
                        // now shows the selected row after recycling, so updateEventSelection
                        // resets the right card.
                        selectedHolder = viewHolder;
                        selectedPosition = position;
                    } else {
                        cardViewHolder.card.setStrokeColor(ContextCompat.getColor(((Context) data), ColorResources.stroke_color));
                        cardViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(((Context) data), ColorResources.event_background)));
                    }

                }

                if (viewHolder instanceof EventViewHolder) {
                    EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
                    eventViewHolder.categoryView.setText(eventModel.getCategory() + " | " + eventModel.getEventName());
                    eventViewHolder.categoryView.setSelected(true);
                    eventViewHolder.teamANameView.setText(eventModel.getTeamAName());
                    eventViewHolder.teamBNameView.setText(eventModel.getTeamBName());
                    // Holders are rebound, so the ended flag is cleared before hasEnded is checked
                    // again.
                    eventViewHolder.ended = false;
                    // Three states: an ended event shows the schedule and the ended label; a
                    // started one hides the schedule and plays the live animation; otherwise the
                    // schedule is shown, with any same-day refresh set up by bindSchedule.
                    if (AppUtils.hasEnded(eventModel.getEndDate(), eventModel.getEndTime())) {
                        // ended is set before bindSchedule, so no refresh is scheduled for a
                        // finished event and bindSchedule does not hide the ended label.
                        eventViewHolder.ended = true;
                        eventViewHolder.bindSchedule(eventModel);
                        eventViewHolder.endedView.setVisibility(View.VISIBLE);
                    } else if (AppUtils.hasStarted(eventModel.getDate(), eventModel.getTime())) {
                        eventViewHolder.dateView.setVisibility(View.GONE);
                        eventViewHolder.timeView.setVisibility(View.GONE);
                        eventViewHolder.endedView.setVisibility(View.GONE);
                        eventViewHolder.liveAnimationView.setVisibility(View.VISIBLE);
                        eventViewHolder.liveAnimationView.animate();
                    } else {
                        eventViewHolder.bindSchedule(eventModel);
                    }

                    loadLogo(eventViewHolder.adapter, eventModel.getEventLogo(), eventViewHolder.eventLogoView);
                    loadLogo(eventViewHolder.adapter, eventModel.getTeamAFlag(), eventViewHolder.teamALogoView);
                    loadLogo(eventViewHolder.adapter, eventModel.getTeamBFlag(), eventViewHolder.teamBLogoView);

                    // Listener type 0 matches EventViewHolder, and the compact branch below passes
                    // 1.
                    eventViewHolder.card.setOnClickListener(new EventClickListener(eventViewHolder, eventModel, position, 0));

                } else if (viewHolder instanceof CompactEventViewHolder) {
                    CompactEventViewHolder eventViewHolder = (CompactEventViewHolder) viewHolder;
                    // The compact card shows only team A's name and flag, with no event logo or
                    // category.
                    eventViewHolder.nameView.setText(eventModel.getTeamAName());
                    loadLogo(eventViewHolder.adapter, eventModel.getTeamAFlag(), eventViewHolder.imageView);

                    eventViewHolder.ended = false;
                    if (AppUtils.hasEnded(eventModel.getEndDate(), eventModel.getEndTime())) {
                        eventViewHolder.ended = true;
                        eventViewHolder.bindSchedule(eventModel);
                        eventViewHolder.endedView.setVisibility(View.VISIBLE);
                    } else if (AppUtils.hasStarted(eventModel.getDate(), eventModel.getTime())) {
                        eventViewHolder.dateView.setVisibility(View.GONE);
                        eventViewHolder.timeView.setVisibility(View.GONE);
                        eventViewHolder.endedView.setVisibility(View.GONE);
                        eventViewHolder.liveAnimationView.setVisibility(View.VISIBLE);
                        eventViewHolder.liveAnimationView.animate();
                    } else {
                        eventViewHolder.bindSchedule(eventModel);
                    }

                    eventViewHolder.card.setOnClickListener(new EventClickListener(eventViewHolder, eventModel, position, 1));
                }
                break;

            default:
                SubSettingViewHolder subSettingHolder = (SubSettingViewHolder) viewHolder;
                // In this mode getItemCount is the label count, so this check passes for each
                // bound row.
                if (position < ((String[]) data).length) {
                    subSettingHolder.textView.setText(((String[])data)[position]);
                }

                View checkView = subSettingHolder.checkView;
                // Only the row at selectedPosition is marked selected and shows the check; every
                // other row hides it with INVISIBLE, which keeps its layout space.
                if (position == selectedPosition) {
                    subSettingHolder.itemView.setSelected(true);
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    subSettingHolder.itemView.setSelected(false);
                    checkView.setVisibility(View.INVISIBLE);
                }

                subSettingHolder.itemView.setOnClickListener(new PlaybackSpeedClickListener(this, position));
        }
    }

    /**
     * Moves the channel highlight from selectedHolder to currentHolder, and does nothing for a
     * null holder or an already selected position. Example: row 0 is highlighted at first bind and
     * row 3 is tapped; row 0 gets stroke_color and jet_black, row 3 gets a red stroke and
     * gull_gray, and selectedPosition becomes 3.
     */
    public void updateChannelSelection(ChannelViewHolder currentHolder, int position) {
        if (currentHolder != null && selectedPosition != position) {
            ChannelViewHolder lastHolder = (ChannelViewHolder) selectedHolder;
            Context context = ((Context) data);
            if (lastHolder != null) {
                lastHolder.card.setStrokeColor(ContextCompat.getColor(context, ColorResources.stroke_color));
                ((ChannelViewHolder) selectedHolder).card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.jet_black)));
            }
            currentHolder.card.setStrokeColor(Color.RED);
            currentHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.gull_gray)));

            selectedHolder = currentHolder;
            selectedPosition = position;
        }
    }

    /**
     * Event counterpart of updateChannelSelection: the old card gets stroke_color and
     * event_background, and the new card is fully red. Because selectedPosition starts at 0, a tap
     * on row 0 before any other tap changes nothing.
     */
    public void updateEventSelection(EventCardViewHolder holder, int position) {
        if (holder != null && selectedPosition != position) {
            EventCardViewHolder lastHolder = (EventCardViewHolder) selectedHolder;
            Context context = ((Context) data);
            if (lastHolder != null) {
                lastHolder.card.setStrokeColor(ContextCompat.getColor(context, ColorResources.stroke_color));
                ((EventCardViewHolder) selectedHolder).card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.event_background)));
            }
            holder.card.setStrokeColor(Color.RED);
            holder.card.setBackgroundTintList(ColorStateList.valueOf(Color.RED));

            selectedHolder = holder;
            selectedPosition = position;
        }
    }

    /**
     * Takes the Context from adapter.data, so data must hold a Context, as in modes 0 and 1; Glide
     * shows the app icon when the load fails.
     */
    public static void loadLogo(MultiTypeAdapter adapter, String logo, ImageView imageView) {
        Glide.with((Context) adapter.data).load(logo)
                .error(DrawableResources.icon)
                .into(imageView);
    }

    /**
     * Highlights the tapped event, then opens TvPlayerActivity only when LinksModel.fromLinks
     * finds at least one link, so the highlight changes even when nothing opens.
     */
    public static void openEvent(MultiTypeAdapter adapter, EventCardViewHolder holder, EventModel eventModel, int position) {
        adapter.updateEventSelection(holder, position);
        String links = eventModel.getLink();
        if (LinksModel.fromLinks(links).isEmpty()) {
            return;
        }
        Context context = (Context) adapter.data;
        Intent intent = new Intent(context, TvPlayerActivity.class);
        intent.putExtra("links", links);
        intent.putExtra("position", position);
        // Example: team A "Lions" and team B "Tigers" give "Lions vs Tigers", while an empty or
        // null team B gives just "Lions".
        intent.putExtra("title", eventModel.getTeamAName() + (TextUtils.isEmpty(eventModel.getTeamBName()) ? "" : " vs " + eventModel.getTeamBName()));
        context.startActivity(intent);
    }
}
