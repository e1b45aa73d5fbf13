package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutResources;
import app.ui2.ChannelListCallback;
import app.tvadapter.ChannelViewHolder;

import com.pro.sktechnew.models.ChannelModel;

import org.json.JSONArray;
import org.json.JSONException;

import util.FileStore;
import util.PlaylistParser;

import app.tvadapter.MultiTypeAdapter;

import databinding.FragmentTvChannelsBinding;

/**
 * TV channels grid (6 columns, a MultiTypeAdapter in mode 0) of one category, loaded from
 * sourceUrl like the phone's SearchFragment. ActionCallback kind 18 shows it; TvActivity moves its
 * selection with the remote keys.
 */
public class ChannelsFragment extends GridFragment {
    public FragmentTvChannelsBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * The chosen category's link and type ("m3u" or "custom"), set before the fragment is added.
     */
    public String sourceUrl, sourceType;

    /** There is no adapter until the channels have loaded: nothing to highlight yet. */
    public ChannelsFragment() {
        // While idle is set, GridFragment's listener skips highlight, which would otherwise read
        // the null adapter.
        idle = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = grid(inflater, container, LayoutResources.fragment_tv_channels, 6);
        binding = new FragmentTvChannelsBinding(recyclerView, recyclerView);
        // Read as the phone's channel list reads it (ChannelListCallback). A failed load leaves the
        // grid empty and the adapter null, so the remote keys do nothing.
        FileStore.load(sourceUrl, (body, success) -> {
            // A body that is not a JSON array is dropped without notice, with the same result as a
            // failed load.
            try {
                // The reply can arrive after the fragment is detached; isAdded stops
                // requireActivity from throwing then.
                if (success && isAdded()) {
                    adapter = new MultiTypeAdapter(0);
                    adapter.data = requireActivity();
                    // Any type other than "m3u" is read as a JSON array of channels.
                    adapter.items = sourceType.equals("m3u") ? ChannelListCallback.createChannels(PlaylistParser.parseM3u(body), sourceType)
                            : ChannelModel.createModels(new JSONArray(body), sourceType);
                    recyclerView.setAdapter(adapter);
                }
            } catch (JSONException ignore) {
            }
        });
        return recyclerView;
    }

    @Override
    public void highlight(RecyclerView view) {
        adapter.updateChannelSelection((ChannelViewHolder) view.findViewHolderForAdapterPosition(selectedPosition), selectedPosition);
    }
}
