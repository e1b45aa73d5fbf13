// Stand-in for androidx.media3.common.util.NetworkTypeObserver's private backgroundExecutor and updateNetworkType.
package util;

import java.util.concurrent.Executor;

public abstract class ConnectivityReceiverHolder {
    public Executor executor;

    public abstract void updateNetworkType(int networkType);
}
