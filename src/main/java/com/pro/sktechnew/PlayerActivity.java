package com.pro.sktechnew;

import adapter.ListItemAdapter;
import binding.PlayerBinding;
import binding.PlayerControllerBinding;

import app.lottie.cache.LottieFileCache;
import app.ui.CustomDashManifestParser;
import app.ui.CustomLoadControl;
import app.ui.DataSourceProvider;
import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.ListItemRunnable;
import app.ui.PlayerControlClickListener;
import app.ui.PlayerDelayedRunnable;
import app.ui.PlayerEventListener;
import app.ui.PlayerSourceCallback;
import app.ui.SeekGestureController;
import app.ui.TrackSelectionDialog;

import android.app.PictureInPictureParams;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.sktechnew.models.ChannelModel;
import com.pro.sktechnew.models.LinksModel;

import net.ResultListener;

import util.FileStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The phone player. It is started with the LinksModel to play in the extra "links_model".
 */
public class PlayerActivity extends AppCompatActivity {
    /** Holds the stall watchdog or the retry waiting; each post replaces the one pending. */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());

    public PlayerBinding binding;
    public PlayerControllerBinding controls;
    /** The link playing: its url form, DRM scheme and licence. */
    public LinksModel channelInfo;
    public ExoPlayer player;
    public PlayerView playerView;
    /**
     * The channels of the list a channel row opens the player from (CategoryAdapter.openPlayer),
     * taken by the player it starts; null from an event or the network-stream dialog.
     */
    public static List<ChannelModel> channels;

    /** The other channels; null when opened from an event or the network-stream dialog. */
    public RecyclerView channelList;
    public ListItemAdapter sourceAdapter;
    public ListItemAdapter channelAdapter;
    public SeekGestureController gestureController;
    public TrackSelectionDialog trackDialog;
    /** The check of playSource(link, true); null until the first one. */
    public Call sourceLoader;

    /** What startStream last played, for the play button's restart after an error. */
    public String streamUrl;
    public String streamName;
    public HashMap<String, String> streamHeaders;

    public boolean playbackFailed;
    public boolean controlsLocked;
    public boolean muted;
    public float savedVolume;
    /**
     * Set by PlayerDelayedRunnable kind 0 one second after onCreate.
     */
    public boolean delayPassed;
    /**
     * Set by onStop instead of pausing while delayPassed is still false.
     */
    public boolean startPaused;
    public boolean readyToExit;
    /** Set while a stream starts; state READY clears it (PlayerEventListener). */
    public boolean buffering;
    public boolean landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(LayoutResources.activity_player, null);
        setContentView(root);
        binding = new PlayerBinding(root, root.findViewById(IdResources.loading_layout), root.findViewById(IdResources.link_recycler_view));
        playerView = root.findViewById(IdResources.player_view);
        ImageButton lockButton = playerView.findViewById(IdResources.btn_lock_unlock);
        // Every control is looked up in playerView because it lives in the PlayerView's controller
        // layout, not the activity layout.
        controls = new PlayerControllerBinding((View) lockButton.getParent(), playerView.findViewById(IdResources.exo_play),
                playerView.findViewById(IdResources.exo_pause), lockButton, playerView.findViewById(IdResources.resize_mode),
                playerView.findViewById(IdResources.btn_mute), playerView.findViewById(IdResources.top_container),
                playerView.findViewById(IdResources.title), playerView.findViewById(IdResources.bottom_controller),
                playerView.findViewById(IdResources.player_controls), playerView.findViewById(IdResources.content));
        // Used unchecked by playSource and buildSource, so the extra is required.
        channelInfo = getIntent().getParcelableExtra("links_model");
        // Each id's index here is its PlayerControlClickListener kind (title 0 up to btn_pip 9);
        // reordering changes what each button does.
        int[] controlIds = {IdResources.title, IdResources.btn_back, IdResources.fullscreen, IdResources.exo_play,
                IdResources.exo_pause, IdResources.btn_lock_unlock, IdResources.resize_mode, IdResources.btn_settings,
                IdResources.btn_mute, IdResources.btn_pip};
        for (int i = 0; i < controlIds.length; i++) {
            playerView.findViewById(controlIds[i]).setOnClickListener(new PlayerControlClickListener(this, i));
        }
        // An event or channel also hands on all its links ("links"): the source list offers them.
        List<LinksModel> sources = LinksModel.fromLinks(getIntent().getStringExtra("links"));
        if (sources.isEmpty()) {
            // An immutable one-item list: the source list then offers only the link being played.
            sources = Collections.singletonList(channelInfo);
        }
        sourceAdapter = new ListItemAdapter(this, sources, 0);
        binding.sourceList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.sourceList.setAdapter(sourceAdapter);
        // Posted so the selection of the first source runs after the list has had a layout pass.
        binding.sourceList.post(new ListItemRunnable(this, 0, 0));
        if (channels != null) {
            channelList = root.findViewById(IdResources.recycler_view);
            channelAdapter = new ListItemAdapter(this, channels, 1);
            channels = null;
            channelList.setLayoutManager(new LinearLayoutManager(this));
            channelList.setAdapter(channelAdapter);
            channelList.setVisibility(View.VISIBLE);
            // position is the row the player was opened from; it defaults to 0.
            channelList.post(new ListItemRunnable(this, getIntent().getIntExtra("position", 0), 1));
        }
        applyPortraitLayout();
        // The first link plays at once, without the check fetch.
        playSource(channelInfo.link, false);
        new Handler(Looper.getMainLooper()).postDelayed(new PlayerDelayedRunnable(this, 0), 1000L);
        // player is set by now, because playSource(..., false) calls startStream synchronously;
        // startStream builds the player only once, so this reference stays current.
        gestureController = new SeekGestureController(this, playerView, player, root.findViewById(IdResources.swipeIndicatorCardView),
                root.findViewById(IdResources.swipeTextView), root.findViewById(IdResources.swipeImageView));
        playerView.setOnTouchListener(gestureController);
    }

    /** Leaving the screen pauses, once the start delay is over (PlayerDelayedRunnable kind 0). */
    @Override
    protected void onStop() {
        super.onStop();
        if (delayPassed) {
            controls.pauseButton.callOnClick();
        } else {
            startPaused = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending watchdog and retry runnables are dropped first, so none runs against a released
        // player.
        retryHandler.removeCallbacksAndMessages(null);
        if (sourceLoader != null) {
            // Cancelled so a late answer does not start playback after the screen is gone.
            sourceLoader.cancel();
        }
        if (player != null) {
            player.release();
        }
    }

    /**
     * Plays url with the request headers and channelInfo's DRM: scheme 1 ClearKey, 2 Widevine, with
     * api the licence URL or, for ClearKey, the key "kid:key" (hex). A DASH manifest (.mpd)
     * is read by CustomDashManifestParser with kid (a UUID) as its default KID; null keeps the
     * manifest's. If the stream is still buffering 20 s later it is retried.
     */
    public void startStream(String url, String name, HashMap<String, String> headers, String kid) {
        // Saved so the play button can restart this same stream after an error.
        streamUrl = url;
        streamName = name;
        streamHeaders = headers;
        // One player for the activity's life; each stream only replaces its media source, so the
        // listener and the view stay attached.
        if (player == null) {
            player = new ExoPlayer.Builder(this).setLoadControl(new CustomLoadControl()).build();
            player.addListener(new PlayerEventListener(this, 0));
            playerView.setPlayer(player);
        }
        player.setMediaSource(buildSource(url, headers, channelInfo, kid));
        player.prepare();
        player.play();
        buffering = true;
        // Clearing first keeps a single pending runnable: a new stream cancels the last stream's
        // watchdog and any pending retry.
        retryHandler.removeCallbacksAndMessages(null);
        retryHandler.postDelayed(new PlayerDelayedRunnable(this, 2), 20000L);
    }

    /**
     * The source of url with the request headers and channelInfo's DRM, as startStream describes;
     * TvPlayerActivity plays its links through it too.
     */
    public static MediaSource buildSource(String url, HashMap<String, String> headers, LinksModel channelInfo, String kid) {
        // DefaultHttpDataSource does not follow http/https redirects unless this is set.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (headers != null) {
            // The same factory also serves the HTTP licence callback, so licence requests carry
            // these headers too.
            http.setDefaultRequestProperties(headers);
        }
        DefaultDrmSessionManager drm = null;
        String api = channelInfo.api;
        // With scheme 0 or no api there is no DRM manager, and the default provider is used.
        if (channelInfo.scheme != 0 && api != null) {
            MediaDrmCallback licence;
            // An api starting with "http" is a licence server URL; anything else is read as a
            // ClearKey pair "kid:key".
            if (api.startsWith("http")) {
                licence = new HttpMediaDrmCallback(api, http);
            } else {
                // api must contain ':'; key[0] is the KID and key[1] the key, both in hex.
                String[] key = api.split(":");
                // A ClearKey licence answered locally: a JWK set holding the one key, with k and
                // kid in base64url.
                licence = new LocalMediaDrmCallback(Util.getUtf8Bytes("{\"keys\":[{\"kty\":\"oct\",\"k\":\""
                        + base64Url(key[1]) + "\",\"kid\":\"" + base64Url(key[0]) + "\"}],\"type\":\"temporary\"}"));
            }
            // Scheme 1 is ClearKey; any other non-zero scheme is Widevine.
            drm = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(
                    channelInfo.scheme == 1 ? C.CLEARKEY_UUID : C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER).build(licence);
        }
        DrmSessionManagerProvider drmProvider = drm != null ? new DataSourceProvider(drm, 0) : new DefaultDrmSessionManagerProvider();
        MediaItem item = MediaItem.fromUri(url);
        // Any URL containing ".mpd", the query included, takes the DASH path; other URLs are left
        // to DefaultMediaSourceFactory to infer.
        return url.contains(".mpd")
                ? new DashMediaSource.Factory(http).setManifestParser(new CustomDashManifestParser(kid))
                        .setDrmSessionManagerProvider(drmProvider).createMediaSource(item)
                : new DefaultMediaSourceFactory(http).setDrmSessionManagerProvider(drmProvider).createMediaSource(item);
    }

    /** A hex string as unpadded base64url, the form of ClearKey's JSON keys. */
    public static String base64Url(String hex) {
        // For example hex "0123" gives bytes 0x01 0x23 and encodes to "ASM" (padded it would be
        // "ASM="); NO_WRAP keeps it on one line inside the JSON.
        return Base64.encodeToString(Util.getBytesFromHexString(hex), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Plays a link of the form url|cookie=..&amp;referer=..&amp;origin=..&amp;User-Agent=.. (each
     * option may be left out): the options become request headers. With check the link is fetched
     * first (sourceLoader); PlayerSourceCallback then plays it if it answers, or the fallback.
     */
    public void playSource(String link, boolean check) {
        // The limit of 2 splits only at the first '|', so the options may themselves contain '|'.
        String[] parts = link.split("\\|", 2);
        HashMap<String, String> headers = linkHeaders(parts);
        if (!check) {
            // A ClearKey link's key names its KID, for manifests that leave default_KID out.
            String api = channelInfo.api;
            // For example "0123456789abcdef0123456789abcdef:..." gives
            // "01234567-89ab-cdef-0123-456789abcdef"; a KID that is not 32 word characters is
            // passed on unchanged.
            String kid = channelInfo.scheme == 1 && api != null && !api.startsWith("http") ? api.split(":")[0]
                    .replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5") : null;
            // The name shown is channelInfo's linkName, whichever link is played.
            startStream(parts[0], channelInfo.linkName, headers, kid);
            return;
        }
        Request.Builder request = new Request.Builder().url(parts[0]);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        PlayerSourceCallback callback = new PlayerSourceCallback(this);
        // Kept so onDestroy can cancel it.
        sourceLoader = FileStore.client.newCall(request.build());
        // LottieFileCache is the app's OkHttp callback: it reports on the main thread.
        sourceLoader.enqueue(new LottieFileCache((ResultListener) (body, ok) -> callback.onResult(link, ok)));
    }

    /** The request headers of a link split at its first "|" (see playSource). */
    public static HashMap<String, String> linkHeaders(String[] parts) {
        HashMap<String, String> headers = new HashMap<>();
        if (parts.length > 1) {
            // For example "referer=a=b&x&=y" gives {referer: "a=b"}: only the first '=' splits,
            // and options with no key or no '=' are dropped; a repeated key keeps its last value.
            for (String option : parts[1].split("&")) {
                int equals = option.indexOf('=');
                if (equals > 0) {
                    headers.put(option.substring(0, equals), option.substring(equals + 1));
                }
            }
        }
        return headers;
    }

    /** Plays channelInfo's link again at once, with check first fetching it (playSource). */
    public void retryPlayback(boolean check) {
        // Cancels any pending watchdog or retry, so only this attempt runs.
        retryHandler.removeCallbacksAndMessages(null);
        playSource(channelInfo.link, check);
    }

    /** Once a source is chosen from the list, the controls come back. */
    public void onSourceChosen() {
        playerView.showController();
    }

    /** Turns between portrait and landscape and lays the screen out for it. */
    public void rotateScreen() {
        landscape = !landscape;
        // SENSOR_LANDSCAPE allows either landscape side, following the sensor.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (landscape) {
            applyLandscapeLayout();
        } else {
            applyPortraitLayout();
        }
    }

    /** Full screen: the system bars are hidden (a swipe shows them for a while). */
    public void applyLandscapeLayout() {
        WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        bars.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        bars.hide(WindowInsetsCompat.Type.systemBars());
        // In landscape the player fills the screen.
        playerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.requestLayout();
    }

    /** The system bars are shown and the player is 16:9 across the narrow side of the screen. */
    public void applyPortraitLayout() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The narrow side keeps this right in either orientation; e.g. 1080x2400 gives 1080 * 9 /
        // 16 = 607 (integer division, multiplying first).
        playerView.getLayoutParams().height = Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 16;
        playerView.requestLayout();
    }

    /** From API 26: the player goes on in a 16:9 window, without its controls. */
    public void enterPictureInPicture() {
        // Below API 26 this does nothing and the controls stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Hidden first, so the small window opens without the controls.
            playerView.hideController();
            enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9)).build());
        }
    }
}
