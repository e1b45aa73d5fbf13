/*
 * Lists stream links for the player screen, one row per LinksModel, and keeps two highlights: the
 * row at currentPosition gets a stroke and the last tapped row gets the TV highlight. A tap asks
 * the listener to play that link and then moves the tapped highlight. links, activity and listener
 * must be set before the list is shown, since counting, inflating and clicks read them.
 */
package app.tvadapter;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.DrawableResources;
import app.ui.IdResources;
import app.ui.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pro.sktechnew.models.LinksModel;
import com.pro.sktechnew.tv.TvPlayerActivity;

import java.util.List;

public final class LinkAdapter extends Adapter<ViewHolder> {

    public List<LinksModel> links;
    public TvPlayerActivity activity;
    /**
     * Index of the row drawn with links_bg_stroke on bind, and onBindViewHolder also stores that
     * row's holder in currentHolder.
     */
    public int currentPosition;
    public int selectedIndex = -1;

    public TvPlayerActivity listener;

    public LinkViewHolder lastSelected, currentHolder;


    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row has its own view type, so RecyclerView only reuses a holder for the same
        // position and a row's background stays with that row.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        LinkViewHolder linkViewHolder = (LinkViewHolder) viewHolder;
        LinksModel linksModel = links.get(position);
        linkViewHolder.linkText.setText(linksModel.getLinkName());
        if (position == currentPosition) {
            linkViewHolder.layout.setBackgroundResource(DrawableResources.links_bg_stroke);
            currentHolder = linkViewHolder;
        }
        else
            linkViewHolder.layout.setBackgroundResource(DrawableResources.links_bg);

        linkViewHolder.layout.setOnClickListener(v -> {
            // Played even when the row is already selected, although selectLink then changes
            // nothing.
            listener.playLink(linksModel);
            selectLink(linkViewHolder, position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with activity as the Context, so activity must be set before the first row is
        // created.
        View view = LayoutInflater.from(activity).inflate(LayoutResources.item_link, parent, false);
        LinkViewHolder linkViewHolder = new LinkViewHolder(view);
        linkViewHolder.layout = view.findViewById(IdResources.player_links_layout_btn);
        linkViewHolder.linkText = view.findViewById(IdResources.player_links_text_view);
        return linkViewHolder;
    }

    /**
     * No-op for a null holder or the already selected index. selectedIndex starts at -1, so a
     * first tap on any row, row 0 included, marks it.
     */
    public void selectLink(LinkViewHolder holder, int position) {
        if (holder != null && selectedIndex != position) {
            if (lastSelected != null)
                lastSelected.layout.setBackgroundResource(DrawableResources.links_bg);
            // Puts the stroke back on the currentPosition row in case it was the last tapped one;
            // if the tapped row is that same row, the next line replaces the stroke again.
            if (currentHolder !=null) currentHolder.layout.setBackgroundResource(DrawableResources.links_bg_stroke);
            selectedIndex = -1;
            holder.layout.setBackgroundResource(DrawableResources.links_bg_for_tv);
            selectedIndex = position;
            lastSelected = holder;
        }
    }
}
