// Stand-in for androidx.media3.common.util.NetworkTypeObserver.Api31.DisplayInfoCallback (private): reports 5G NSA (10) or 4G (5).
package util;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public class TelephonyListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final ConnectivityReceiverHolder holder;

    public TelephonyListener(ConnectivityReceiverHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int type = displayInfo.getOverrideNetworkType();
        holder.updateNetworkType(type == 3 || type == 4 || type == 5 ? 10 : 5);
    }
}
