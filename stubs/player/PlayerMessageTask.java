// Stand-in for androidx.media3.exoplayer.ExoPlayerImplInternal (package-private).
package player;

public class PlayerMessageTask {
}
