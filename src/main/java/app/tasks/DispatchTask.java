/*
 * Runs one of several deliveries chosen by kind, with target, index and payload cast to the types
 * that branch needs. The deliveries are: a loader result to its LoaderCallback, an activity result
 * or an intent-sender failure to an ActivityResultRegistry, a media3 event to each live listener
 * holder, and a DRM session acquisition to a listener. AssetLoader.dispatch creates kind 0 and
 * runs it on its executor.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.media3.common.C;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher;

import util.ListenerHolder;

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
     * Same fields as the other constructor; only the order of the index and payload parameters
     * differs.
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
            // Reads the callback from the loader when the task runs, not when it is built.
            case 0:
                ((LoaderCallback) ((AssetLoader) target).callback).onResult(index, (Serializable) payload);
                return;
            case 1:
                ActivityResultRegistry registry = (ActivityResultRegistry) target;
                Serializable value = (Serializable) ((ActivityResultContract.SynchronousResult) payload).getValue();
                // A result whose index has no key is dropped. A result with no callback registered
                // is kept pending until one is.
                registry.dispatchResult(index, value);
                return;
            case 2:
                ActivityResultRegistry registry2 = (ActivityResultRegistry) target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) payload;
                // The exception travels as an extra on an Intent with the INTENT_SENDER_REQUEST
                // action, handed on with the request index and RESULT_CANCELED.
                Intent intent = new Intent()
                        .setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                        .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, exception);
                registry2.dispatchResult(index, Activity.RESULT_CANCELED, intent);
                return;
            case 3:
                // Released holders are skipped. For each live holder the index is added to its
                // flags unless it is C.INDEX_UNSET, needsIteration is set, and the event is
                // invoked on its listener. The copy-on-write set lets holders change during the
                // loop without breaking it.
                for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) target) {
                    if (!holder.released) {
                        if (index != C.INDEX_UNSET) {
                            holder.flags.add(index);
                        }
                        holder.needsIteration = true;
                        ((ListenerSet.Event) payload).invoke(holder.listener);
                    }
                }
                return;
            default:
                // The index is passed as the session state argument, together with the
                // dispatcher's window index and media period id.
                EventDispatcher dispatcher = (EventDispatcher) target;
                ((DrmSessionEventListener) payload).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, index);
        }
    }
}
