// Stand-in for androidx.media3.common.util.BackgroundThreadStateHandler's private foregroundState and onStateChanged.
package helpers;

public class ObservableValue {
    public Object value;
    public Object listener;
}
