/*
 * Plays stream sources for PlayerActivity. playSelectedSource switches to a source picked from the
 * list, and onResult plays a checked link when it works or falls back to a fixed stream when it
 * does not.
 */
package app.ui;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.pro.sktechnew.PlayerActivity;

import net.ResultListener;

public final class PlayerSourceCallback implements ResultListener {
    public final PlayerActivity activity;

    public PlayerSourceCallback(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    public void playSelectedSource(String url, boolean isWorking) {
        ExoPlayer player = activity.player;
        if (player != null) {
            // The current stream is stopped before the new source is handed to playSource.
            player.stop();
        }
        activity.binding.sourceList.setVisibility(View.GONE);
        activity.playSource(url, isWorking);
        // Null while no link was checked yet.
        if (activity.sourceLoader != null) {
            activity.sourceLoader.cancel();
        }
        activity.onSourceChosen();
    }

    @Override
    public void onResult(String url, boolean isWorking) {
        if (isWorking) {
            activity.playSource(url, false);
        } else {
            activity.startStream("https://media.example", "Media", null, null);
        }
    }
}
