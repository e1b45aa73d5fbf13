// Stand-in for androidx.media3.common.util.ListenerSet.ListenerHolder (package-private): listener, flagsBuilder, needsIterationFinishedEvent, released.
package util;

import androidx.media3.common.FlagSet;

public final class ListenerHolder {

    public Object listener;
    public final FlagSet.Builder flags = new FlagSet.Builder();
    public boolean needsIteration;
    public boolean released;
}
