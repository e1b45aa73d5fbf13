// Stand-in for androidx.media3.common.util.ListenerSet.ListenerHolder (package-private): listener, released.
package util;

public final class ListenerHolder {

    public Object listener;
    public boolean released;
}
