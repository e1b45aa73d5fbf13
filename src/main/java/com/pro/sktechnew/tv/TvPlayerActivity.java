package com.pro.sktechnew.tv;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tvadapter.LinkAdapter;
import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.PlayerEventListener;

import com.pro.sktechnew.PlayerActivity;
import com.pro.sktechnew.models.LinksModel;

import databinding.ActivityTvPlayerBinding;
import databinding.PlayerControllerTvBinding;

import java.util.List;

/**
 * The TV player. It is started with the extras "links" (the {"links":[...]} string of a channel
 * or event), "position" and "title", and plays one link at a time; its link list (LinkAdapter)
 * switches links. PlayerEventListener kind 1 shows the buffering and the failed state.
 */
public class TvPlayerActivity extends FragmentActivity {
    public ActivityTvPlayerBinding binding;
    public PlayerControllerTvBinding controls;
    public ExoPlayer player;
    /**
     * Set when playback failed (PlayerEventListener), cleared when a link starts.
     */
    public boolean paused;
    /** The link playing; the play button starts it again. */
    public LinksModel link;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so it can become the content view. It must be a FrameLayout to
        // fit ActivityTvPlayerBinding.
        FrameLayout root = (FrameLayout) getLayoutInflater().inflate(LayoutResources.activity_tv_player, null, false);
        setContentView(root);
        setTitle(getIntent().getStringExtra("title"));
        binding = new ActivityTvPlayerBinding(root, root.findViewById(IdResources.progress));
        // The controls are player_controller_tv, inflated by the PlayerView as its controller.
        controls = new PlayerControllerTvBinding(root.findViewById(IdResources.player_controls), root.findViewById(IdResources.exo_pause), root.findViewById(IdResources.exo_play));
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlayerEventListener(this, 1));
        ((PlayerView) root.findViewById(IdResources.player_view)).setPlayer(player);
        // Pause keeps the media source. The play button does not resume from here: it calls
        // playLink, which sets the source again.
        controls.pauseButton.setOnClickListener(v -> {
            player.pause();
            controls.pauseButton.setVisibility(View.GONE);
            controls.playButton.setVisibility(View.VISIBLE);
        });
        // Restarts this.link from the start through playLink rather than calling player.play().
        controls.playButton.setOnClickListener(v -> playLink(link));
        List<LinksModel> links = LinksModel.fromLinks(getIntent().getStringExtra("links"));
        // The first link plays; the list marks it as the current one.
        LinkAdapter adapter = new LinkAdapter();
        adapter.links = links;
        adapter.activity = this;
        adapter.listener = this;
        adapter.currentPosition = 0;
        RecyclerView linkList = root.findViewById(IdResources.link_recycler_view);
        linkList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        linkList.setAdapter(adapter);
        // With no links nothing plays, and the controls stay as the layout left them.
        if (!links.isEmpty()) {
            playLink(links.get(0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player holds decoders and network resources until released; nothing may use it after
        // this.
        player.release();
    }

    /**
     * Plays link in place of the current stream; LinkAdapter calls it for a clicked link. The link
     * is url|cookie=..&amp;referer=..&amp;origin=..&amp;User-Agent=.. (AppUtils.buildLink): each option becomes
     * a request header. Its DRM and source are the phone player's (PlayerActivity.buildSource).
     */
    public void playLink(LinksModel link) {
        this.link = link;
        String[] parts = link.link.split("\\|", 2);
        player.setMediaSource(PlayerActivity.buildSource(parts[0], PlayerActivity.linkHeaders(parts), link, null));
        // A new link clears the failed state that PlayerEventListener set.
        paused = false;
        controls.playButton.setVisibility(View.GONE);
        controls.pauseButton.setVisibility(View.VISIBLE);
        // prepare must follow setMediaSource, or the new source is not loaded.
        player.prepare();
        player.play();
    }
}
