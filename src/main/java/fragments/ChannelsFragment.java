package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutResources;
import app.ui2.ChannelListCallback;
import app.tvadapter.ChannelViewHolder;

import com.pro.sktechnew.models.ChannelModel;

import org.json.JSONArray;
import org.json.JSONException;

import util.FileStore;
import util.PlaylistParser;
import androidx.recyclerview.widget.GridLayoutManager;

import app.tvadapter.MultiTypeAdapter;

import databinding.FragmentTvChannelsBinding;

/**
 * TV channels grid (6 columns, a MultiTypeAdapter in mode 0) of one category, loaded from
 * sourceUrl like the phone's SearchFragment. ActionCallback kind 18 shows it; TvActivity moves its
 * selection with the remote keys.
 */
public class ChannelsFragment extends Fragment {
    public FragmentTvChannelsBinding binding;
    public GridLayoutManager layoutManager;
    public MultiTypeAdapter adapter;
    /**
     * The position TvActivity's remote keys moved the selection to. When the move needed a scroll,
     * the adapter's highlight follows once the list has settled.
     */
    public int selectedPosition;
    /**
     * Cleared by TvActivity on every remote key. The grid's scroll listener, once scrolling stops,
     * highlights the holder at selectedPosition through the adapter and sets it again. It starts
     * set, since there is no adapter until the channels have loaded.
     */
    public boolean idle = true;
    /**
     * The chosen category's link and type ("m3u" or "custom"), set before the fragment is added.
     */
    public String sourceUrl, sourceType;

    /**
     * Whether the grid is shown (Fragment.isVisible(), under the name TvActivity calls). Only then
     * do the remote keys wrap the selection or, left of the first item, switch tabs.
     */
    public final boolean O() {
        return isVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(LayoutResources.fragment_tv_channels, container, false);
        binding = new FragmentTvChannelsBinding(recyclerView, recyclerView);
        layoutManager = new GridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        // Once a scroll stops, or a jump (scrollToPosition) is laid out, the highlight follows
        // selectedPosition.
        RecyclerView.OnScrollListener follow = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !idle) {
                    idle = true;
                    adapter.updateChannelSelection((ChannelViewHolder) view.findViewHolderForAdapterPosition(selectedPosition), selectedPosition);
                }
            }
        };
        recyclerView.addOnScrollListener(follow);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> follow.onScrollStateChanged(recyclerView, recyclerView.getScrollState()));
        // Read as the phone's channel list reads it (ChannelListCallback). A failed load leaves the
        // grid empty and the adapter null, so the remote keys do nothing.
        FileStore.load(sourceUrl, (body, success) -> {
            try {
                if (success && isAdded()) {
                    adapter = new MultiTypeAdapter(0);
                    adapter.data = requireActivity();
                    adapter.items = sourceType.equals("m3u") ? ChannelListCallback.createChannels(PlaylistParser.parseM3u(body), sourceType)
                            : ChannelModel.createModels(new JSONArray(body), sourceType);
                    recyclerView.setAdapter(adapter);
                }
            } catch (JSONException ignore) {
            }
        });
        return recyclerView;
    }
}
