package com.pro.sktechnew.tv;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import app.ui.CustomDashManifestParser;
import app.ui.DataSourceProvider;

import com.pro.sktechnew.models.LinksModel;

import databinding.ActivityTvPlayerBinding;
import databinding.PlayerControllerTvBinding;

import java.util.HashMap;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("TVPLAY");
    }

    /**
     * Plays link in place of the current stream; LinkAdapter calls it for a clicked link. The link
     * is url|cookie=..&amp;referer=..&amp;origin=..&amp;User-Agent=.. (b_2.I): each option becomes
     * a request header. Scheme 1 is ClearKey with the key "kid:key" (hex) in api, scheme 2
     * Widevine with the licence URL in api; both are DASH.
     */
    public void playLink(LinksModel link) {
        String[] parts = link.link.split("\\|", 2);
        HashMap<String, String> headers = new HashMap<>();
        if (parts.length > 1) {
            for (String option : parts[1].split("&")) {
                String[] header = option.split("=", 2);
                if (header.length == 2) {
                    headers.put(header[0], header[1]);
                }
            }
        }
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(headers);
        MediaItem mediaItem = MediaItem.fromUri(parts[0]);
        MediaSource mediaSource;
        if (link.scheme == 0 || link.api == null) {
            mediaSource = new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem);
        } else {
            DefaultDrmSessionManager drmSessionManager;
            if (link.scheme == 1) {
                String[] kidKey = link.api.split(":");
                String keys = "{\"keys\":[{\"kty\":\"oct\",\"k\":\"" + base64Url(kidKey[1]) + "\",\"kid\":\""
                        + base64Url(kidKey[0]) + "\"}],\"type\":\"temporary\"}";
                drmSessionManager = new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .build(new LocalMediaDrmCallback(keys.getBytes()));
            } else {
                drmSessionManager = new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .build(new HttpMediaDrmCallback(link.api, dataSourceFactory));
            }
            // A null KID makes the parser take each manifest's default_KID.
            mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                    .setManifestParser(new CustomDashManifestParser(null))
                    .setDrmSessionManagerProvider(new DataSourceProvider(drmSessionManager, 1))
                    .createMediaSource(mediaItem);
        }
        paused = false;
        controls.playButton.setVisibility(View.GONE);
        controls.pauseButton.setVisibility(View.VISIBLE);
        player.setMediaSource(mediaSource);
        player.prepare();
        player.play();
    }

    /** Hex bytes in the unpadded base64url form of ClearKey's JSON keys. */
    public static String base64Url(String hex) {
        return Base64.encodeToString(Util.getBytesFromHexString(hex), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
