// Stand-in for androidx.media3.common.util.BackgroundThreadStateHandler (media3 1.6 and later; the build has 1.4.1): foregroundState and onStateChanged.
package helpers;

public class ObservableValue {
    public Object value;
    public Object listener;
}
