/*
 * Wraps an ExoPlayer so ListenerSet can deliver events to Player.Listener instances: the flag form
 * reports onEvents with the flags as Player.Events, and the single-argument form reports the
 * commands available at the moment of the call.
 */
package app.ui;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Both callbacks cast their listener to Player.Listener; any other type throws ClassCastException.
 */
public final class AnimationBindingListener implements ListenerSet.IterationFinishedEvent, ListenerSet.Event {

   public final ExoPlayer player;

   public AnimationBindingListener(ExoPlayer player) {
      this.player = player;
   }

   @Override
   public void invoke(Object listener, FlagSet flags) {
      ((Player.Listener) listener).onEvents(player, new Player.Events(flags));
   }

   @Override
   public void invoke(Object listener) {
      ((Player.Listener) listener).onAvailableCommandsChanged(player.getAvailableCommands());
   }
}
