// Stand-in for androidx.media3.common.util.NetworkTypeObserver's private backgroundExecutor and updateNetworkType.
package util;

import java.util.concurrent.Executor;

public class ConnectivityReceiverHolder {
    public Executor executor;
    public int networkType;

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
