// Stand-in for androidx.media3.common.util.NetworkTypeObserver.Receiver (private), R8-merged; owner is its NetworkTypeObserver.
package helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tasks.ActionTask;

import util.ConnectivityReceiverHolder;

public class BroadcastReceiverHolder extends BroadcastReceiver {
    public final Object owner;

    public BroadcastReceiverHolder(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ConnectivityReceiverHolder) owner).executor.execute(new ActionTask(this, 20, context));
    }
}
