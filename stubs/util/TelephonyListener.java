// Stand-in for androidx.media3.common.util.NetworkTypeObserver.Api31.DisplayInfoCallback (private): reports 5G NSA or 4G.
package util;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import androidx.media3.common.C;

public class TelephonyListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final ConnectivityReceiverHolder holder;

    public TelephonyListener(ConnectivityReceiverHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int type = displayInfo.getOverrideNetworkType();
        holder.updateNetworkType(type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED ? C.NETWORK_TYPE_5G_NSA : C.NETWORK_TYPE_4G);
    }
}
