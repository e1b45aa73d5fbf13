package app.tasks;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Pair;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

import analytics.AnalyticsDispatcher;

import config.ConfigHolder;
import config.ConfigListener;

import player.PlayerHolder;

import result.ActivityResultListener;
import result.CallbackEntry;

import source.PeriodId;

import util.ListenerEvent;
import util.ListenerHolder;

import versions.ValueHolder;

/**
 * Runnable carrying one deferred call. The kind field picks the branch of run(), and that branch
 * casts target and payload to fixed types, so whoever builds the task must pair kind with matching
 * objects or run() throws ClassCastException.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public DispatchTask(Object target, int index, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Same fields as the other constructor with index and payload swapped in the argument list. It
     * exists only so callers can pass them in either order.
     */
    public DispatchTask(Object target, Object payload, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((LoaderCallback) ((AssetLoader) target).callback).onResult(index, (Serializable) payload);
                return;
            case 1:
                androidx.activity.l_2 registry = (androidx.activity.l_2) target;
                Serializable value = (Serializable) ((ValueHolder) payload).value;
                // A result whose index has no key is dropped. A missing CallbackEntry and one with
                // a null callback take the same branch.
                String key = (String) registry.a.get(index);
                if (key != null) {
                    CallbackEntry info = (CallbackEntry) registry.e.get(key);
                    if ((info != null ? info.callback : null) == null) {
                        registry.g.remove(key);
                        registry.f.put(key, value);
                    } else {
                        ActivityResultListener listener = info.callback;
                        if (registry.d.remove(key)) {
                            listener.onResult(value);
                        }
                    }
                }
                return;
            case 2:
                androidx.activity.l_2 registry2 = (androidx.activity.l_2) target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) payload;
                // The exception travels as an extra on an Intent with the INTENT_SENDER_REQUEST
                // action, handed on with the request index and 0.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                registry2.a(index, 0, intent);
                return;
            case 3:
                // Released holders are skipped. An index of -1 records no flag, but the event is
                // still invoked on the holder.
                for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) target) {
                    if (!holder.released) {
                        int idx = index;
                        if (idx != -1) {
                            holder.flags.add(idx);
                        }
                        holder.needsIteration = true;
                        ((ListenerEvent) payload).invoke(holder.listener);
                    }
                }
                return;
            case 4:
                AnalyticsDispatcher collector = (AnalyticsDispatcher) ((PlayerHolder) target).owner.analytics;
                Pair pair = (Pair) payload;
                collector.onPeriodEvent((Integer) pair.first, (PeriodId) pair.second, index);
                return;
            default:
                ConfigHolder holder = (ConfigHolder) target;
                int id = holder.id;
                ((ConfigListener) payload).onConfig(id, holder.value, index);
        }
    }
}
