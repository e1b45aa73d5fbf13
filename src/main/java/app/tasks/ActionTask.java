/*
 * Runs one of many small jobs chosen by kind, reading its inputs from the untyped owner and value
 * fields. Each branch casts owner and value to the types it expects, so a task must be built with
 * a kind that matches those objects. Most branches finish with return. Kind 20 instead breaks out
 * of the switch with a computed network type, and the code after the switch reports it. Kinds 21,
 * 22 and 26 hand their work to private helpers. Kind 0 posts a StartupTask to the main looper.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.tabs.TabLayout;
import com.pro.sktechnew.MainActivity;
import com.pro.sktechnew.PlaylistActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import helpers.BroadcastReceiverHolder;
import helpers.ObservableValue;

import app.ui.AnimationBindingListener;
import app.ui.IdResources;
import app.ui.MenuItemExpandListener;
import app.ui.SearchExpandListener;

import app.ui2.EventsCallback;
import app.ui2.EventsFragment;
import app.ui2.SearchFragment;

import audio.AudioHolder;

import binding.ActivityBinding;

import compat.TaskQueue;

import concurrent.CompleterHolder;

import deferred.DeferredHandler;

import executors.ThreadConfig;

import futures.SettableResult;

import inject.ValueProvider;

import lazy.LazyHolder;
import lazy.LazySet;

import surface.SurfaceTextureHolder;

import updates.PlaybackInfoUpdate;

import util.ConnectivityReceiverHolder;
import util.TelephonyListener;

import player.ConcatTimeline;
import player.ExoPlayerHolder;
import player.MediaItemHolder;
import player.PlaybackEventAction;
import player.PlaybackInfoHolder;
import player.PlayerCore;
import player.PlayerMessageTask;
import player.VolumeAction;

import analytics.MetricsEventSink;

public final class ActionTask implements Runnable {

    /**
     * Selects the branch of run(). Any value without its own case, such as 2 to 6, 8 or 14, goes
     * to the default branch.
     */
    public final int kind;
    /**
     * Meaning and type depend on kind. A value and owner that don't match the branch fail with
     * ClassCastException when run() executes.
     */
    public final Object value;
    public final Object owner;

    /**
     * Fixes kind 17. run() then fetches the audio service from the context, stores it in
     * AudioHolder.audioManager and opens the condition variable so that waiting threads continue.
     */
    public ActionTask(Context value, ConditionVariable owner) {
        this.kind = 17;
        this.value = value;
        this.owner = owner;
    }

    /**
     * The parameters arrive in the order owner, kind, value, which differs from the field order.
     */
    public ActionTask(Object owner, int kind, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    /**
     * Hands the provider to the LazyHolder once; a second call meets a non-EMPTY provider and
     * throws. The pending handler is taken and cleared, and the provider is stored, inside one
     * lock. handle() runs after the lock is released, so its work doesn't hold the holder's
     * monitor.
     */
    private final void completeProvide() {
        LazyHolder holder = (LazyHolder)this.owner;
        ValueProvider provider = (ValueProvider)this.value;
        if (holder.provider != LazyHolder.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        DeferredHandler handler;
        synchronized (holder) {
            handler = holder.handler;
            holder.handler = null;
            holder.provider = provider;
        }

        handler.handle(provider);
    }

    /**
     * While the LazySet has no values list, providers are queued in pending and not yet asked for
     * a value. Once the list exists, the provider's get() runs at once and its result is appended.
     * Both paths hold the set's monitor, including during get().
     */
    private final void addResult() {
        LazySet holder = (LazySet) this.owner;
        ValueProvider provider = (ValueProvider) this.value;
        synchronized (holder) {
            if (holder.values == null) {
                holder.pending.add(provider);
            } else {
                holder.values.add(provider.get());
            }
        }
    }

    /**
     * The empty synchronized block waits for any thread holding the message's monitor and, under
     * the Java memory model, makes that thread's earlier writes visible here. markAsProcessed(true)
     * runs even if handleMessage throws. An ExoPlaybackException is logged and rethrown unchecked
     * because run() can't throw checked exceptions.
     */
    private final void deliverMessage() {
        PlayerMessage message = (PlayerMessage) this.value;
        ((PlayerMessageTask) this.owner).getClass();
        try {
            synchronized (message) {}

            try {
                message.getTarget().handleMessage(message.getType(), message.getPayload());
            } finally {
                message.markAsProcessed(true);
            }
        } catch (ExoPlaybackException e) {
            Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void run() {
        // Set only by kind 20 and read after the switch. Kind 20 is the only branch that breaks
        // out of the switch rather than returning, so only it reaches the reporting code below.
        int connectionType;
        int sdk;
        int positionDiscontinuity;
        long position;
        switch (this.kind) {
            // Posts StartupTask kind 0 to the main looper after 5000 to 5999 ms. Math.max(1000, 1)
            // is 1000, so nextInt yields 0 to 999, which is added to 5000.
            case 0:
                ((ProfileInstallerInitializer) this.owner).getClass();

                Handler handler;
                sdk = Build.VERSION.SDK_INT;
                // Handler.createAsync exists only from API 28, so older releases use an ordinary
                // handler on the same looper.
                if (sdk >= Build.VERSION_CODES.P) {
                    handler = HandlerFactory.createHandler(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                StartupTask task = new StartupTask((Context)this.value, 0);
                Random random = new Random();
                int delay = random.nextInt(Math.max(1000, 1));
                handler.postDelayed(task, 5000 + delay);
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.owner).onFontRetrieved((Typeface)this.value);
                return;
            case 7:
                ActivityBinding dispatcher = (ActivityBinding) this.owner;
                dispatcher.getClass();
                sdk = Util.SDK_INT;
                // The size is stored on the player before the event is sent, so listeners reading
                // the player see the new size.
                PlayerCore impl = ((ExoPlayerHolder) dispatcher.listener).impl;
                VideoSize videoSize = (VideoSize)this.value;
                impl.videoSize = videoSize;
                PlaybackEventAction action = new PlaybackEventAction(videoSize);
                impl.listeners.sendEvent(Player.EVENT_VIDEO_SIZE_CHANGED, action);
                return;
            // The false argument tells JobScheduler that the job is done and needs no reschedule.
            case 9:
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.owner;
                JobParameters params = (JobParameters)this.value;
                service.jobFinished(params, false);
                return;
            // Builds a surface from the new texture and points every registered player at it
            // before the previous texture and surface are released. That order keeps players off a
            // released surface. On the first call both old values are null and nothing is
            // released.
            case 10:
                SurfaceTextureHolder view = (SurfaceTextureHolder) this.owner;
                SurfaceTexture oldTexture = view.texture;
                Surface oldSurface = view.surface;
                SurfaceTexture texture = (SurfaceTexture)this.value;
                Surface newSurface = new Surface(texture);
                view.texture = texture;
                view.surface = newSurface;
                for (ExoPlayerHolder player : (CopyOnWriteArrayList<ExoPlayerHolder>) view.listeners) {
                    player.impl.setVideoSurface(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            case 11:
                SearchExpandListener listener = (SearchExpandListener) this.owner;
                MenuItem item = (MenuItem)this.value;
                // The first bottom tab and the events item are selected only when the search had
                // switched to categories and categories aren't hidden.
                item.setVisible(true);
                if (listener.switchedToCategories) {
                    MainActivity activity = listener.activity;
                    if (!activity.categoriesHidden) {
                        activity.binding.bottomNavigation.getMenu().getItem(0).setChecked(true);
                        activity.binding.bottomNavigation.setSelectedItemId(IdResources.navigation_events);
                    }
                }
                return;
            // Shows the menu item again and reruns the playlist filter with an empty query.
            case 12:
                MenuItemExpandListener expandListener = (MenuItemExpandListener) this.owner;
                expandListener.getClass();
                MenuItem hiddenItem = (MenuItem)this.value;
                hiddenItem.setVisible(true);
                PlaylistActivity activity = (PlaylistActivity) expandListener.target;
                PlaylistActivity.filterPlaylists(activity, "");
                return;
            // The true argument makes selectTab also move the tab indicator.
            case 13:
                ((SearchFragment) this.owner).binding.tabLayout.selectTab((TabLayout.Tab)this.value, true);
                return;
            case 15:
                EventsCallback callback = (EventsCallback) this.owner;
                Drawable drawable = (Drawable)this.value;
                EventsFragment fragment = callback.fragment;
                fragment.binding.image.setVisibility(View.VISIBLE);
                fragment.binding.image.setImageDrawable(drawable);
                // Only animated drawables are started; others are just shown.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
                return;
            // The finally block asks the queue for its next command even if this command throws,
            // and the exception still propagates.
            case 16:
                Runnable command = (Runnable)this.value;
                TaskQueue queue = (TaskQueue) this.owner;
                queue.getClass();
                try {
                    command.run();
                } finally {
                    queue.scheduleNext();
                }
                return;
            case 17:
                // The manager is published to the static field before open(), so a thread
                // blocked on the condition can read it there.
                AudioHolder.audioManager = (AudioManager) ((Context)this.value).getSystemService(Context.AUDIO_SERVICE);
                ((ConditionVariable) this.owner).open();
                return;
            case 18:
                ObservableValue observable = (ObservableValue) this.owner;
                observable.getClass();
                Object newValue = this.value;
                // The value is replaced even when equal, but the listener fires only on a change.
                // oldValue must be non-null. Values are Integers, sent to the audio and video
                // renderers and then to the listeners.
                Object oldValue = observable.value;
                observable.value = newValue;
                if (!oldValue.equals(newValue)) {
                    AnimationBindingListener bindingListener = (AnimationBindingListener) observable.listener;
                    bindingListener.getClass();
                    int oldSessionId = (Integer)oldValue;
                    Integer newSessionId = (Integer) newValue;
                    int sessionId = newSessionId.intValue();
                    PlayerCore player = (PlayerCore) bindingListener.player;
                    player.verifyThread();
                    player.sendRendererMessage(C.TRACK_TYPE_AUDIO, Renderer.MSG_SET_AUDIO_SESSION_ID, newSessionId);
                    player.sendRendererMessage(C.TRACK_TYPE_VIDEO, Renderer.MSG_SET_AUDIO_SESSION_ID, newSessionId);
                    player.listeners.sendEvent(Player.EVENT_AUDIO_SESSION_ID, new VolumeAction(sessionId, 1));
                }
                return;
            // Registers a receiver for CONNECTIVITY_ACTION on the given context. The receiver is a
            // BroadcastReceiverHolder of kind 4 that wraps the observer.
            case 19:
                ConnectivityReceiverHolder observer = (ConnectivityReceiverHolder) this.owner;
                observer.getClass();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                BroadcastReceiverHolder receiver = new BroadcastReceiverHolder(observer, 4);
                ((Context)this.value).registerReceiver(receiver, filter);
                return;
            // Maps the active network to one C.NETWORK_TYPE value, then breaks out to the code
            // after the switch, which reports it.
            case 20:
                ConnectivityReceiverHolder receiverObserver = (ConnectivityReceiverHolder) ((BroadcastReceiverHolder) this.owner).owner;
                receiverObserver.getClass();
                Context context = (Context)this.value;
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Map the active network to a connection type code
                connectionType = C.NETWORK_TYPE_OTHER;
                // Without a connectivity service the type is UNKNOWN.
                if (manager == null) {
                    connectionType = C.NETWORK_TYPE_UNKNOWN;
                    break;
                }

                NetworkInfo networkInfo = null;
                try {
                    networkInfo = manager.getActiveNetworkInfo();
                } catch (SecurityException ignored) {
                    connectionType = C.NETWORK_TYPE_UNKNOWN;
                    break;
                }

                // Only a connected active network is classified. No active network, or one that
                // isn't connected, gives OFFLINE.
                if (networkInfo != null && networkInfo.isConnected()) {
                    int type = networkInfo.getType();
                    // Wi-Fi, WiMAX and Ethernet map directly, and any other non-mobile type keeps
                    // OTHER. MOBILE, MOBILE_DUN and MOBILE_HIPRI drop through to the subtype
                    // switch.
                    if (type != ConnectivityManager.TYPE_MOBILE) {
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            connectionType = C.NETWORK_TYPE_WIFI;
                            break;
                        }
                        if (type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                            if (type == ConnectivityManager.TYPE_WIMAX) {
                                connectionType = C.NETWORK_TYPE_4G;
                                break;
                            }
                            if (type != ConnectivityManager.TYPE_ETHERNET) {
                                break;
                            }
                            connectionType = C.NETWORK_TYPE_ETHERNET;
                            break;
                        }
                    }

                    // The mobile subtype decides the generation. For example, LTE gives 4G, HSPA
                    // gives 3G, and a subtype not listed gives CELLULAR_UNKNOWN.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            connectionType = C.NETWORK_TYPE_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            connectionType = C.NETWORK_TYPE_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            connectionType = C.NETWORK_TYPE_WIFI;
                            break;
                        // NR is reported as 5G_SA only on Q and later; earlier releases report
                        // UNKNOWN.
                        case TelephonyManager.NETWORK_TYPE_NR:
                            if (Util.SDK_INT >= Build.VERSION_CODES.Q) {
                                connectionType = C.NETWORK_TYPE_5G_SA;
                                break;
                            }
                            connectionType = C.NETWORK_TYPE_UNKNOWN;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            connectionType = C.NETWORK_TYPE_3G;
                            break;
                        default:
                            connectionType = C.NETWORK_TYPE_CELLULAR_UNKNOWN;
                            break;
                    }
                } else {
                    connectionType = C.NETWORK_TYPE_OFFLINE;
                }
                break;
            case 21:
                completeProvide();
                return;
            case 22:
                addResult();
                return;
            // Applies the configured priority, and the StrictMode thread policy if one is set, to
            // the current thread before running the task. Neither is restored afterwards, so both
            // stay in force for later work on that thread.
            case 23:
                ThreadConfig config = (ThreadConfig) this.owner;
                Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                Runnable runnable = (Runnable)this.value;
                runnable.run();
                return;
            // Completes the future with the callable's result, or with any Exception it throws. An
            // Error isn't caught, so it propagates and leaves the future unset.
            case 24:
                Callable callable = (Callable) this.owner;
                CompleterHolder completer = (CompleterHolder)this.value;
                SettableResult future = completer.future;
                try {
                    Object result = callable.call();
                    future.set(result);
                } catch (Exception e) {
                    future.setException(e);
                }
                return;
            // Applies a playback info update only once every outstanding operation is
            // acknowledged. With pendingAcks 3 and operationAcks 2, pending becomes 1 and nothing
            // is applied. A later update acking 1 brings it to 0 and applies that update's
            // playbackInfo. A discontinuity flagged by an earlier update is kept until then.
            case 25:
                PlayerCore core = (PlayerCore) this.owner;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate)this.value;
                int pending = core.pendingAcks - update.operationAcks;
                core.pendingAcks = pending;
                if (update.positionDiscontinuity) {
                    core.discontinuityReason = update.discontinuityReason;
                    core.hasPendingDiscontinuity = true;
                }
                positionDiscontinuity = 1;
                if (pending == 0) {
                    PlaybackInfoHolder info = update.playbackInfo;
                    Timeline newTimeline = info.timeline;
                    Timeline oldTimeline = core.playbackInfo.timeline;
                    // When the timeline becomes empty, any masked window index and position are
                    // dropped.
                    if (!oldTimeline.isEmpty() && newTimeline.isEmpty()) {
                        core.maskingWindowIndex = C.INDEX_UNSET;
                        core.maskingPositionMs = 0L;
                    }
                    // The new timeline is cast to ConcatTimeline. Its child timelines must match
                    // the item holders one for one, and each holder receives the child at its own
                    // index.
                    if (!newTimeline.isEmpty()) {
                        List<Timeline> timelines = Arrays.asList(((ConcatTimeline) newTimeline).timelines);
                        int timelineCount = timelines.size();
                        int holderCount = core.itemHolders.size();
                        Assertions.checkState(timelineCount == holderCount);
                        for (int i = 0; i < timelines.size(); i++) {
                            MediaItemHolder holder = core.itemHolders.get(i);
                            Timeline timeline = timelines.get(i);
                            holder.timeline = timeline;
                        }
                    }
                    // positionDiscontinuity starts at 1. It becomes 0 only when the period is
                    // unchanged and the requested position equals the current position, so a
                    // change of period always reports a discontinuity.
                    if (core.hasPendingDiscontinuity) {
                        if (info.periodId.equals(core.playbackInfo.periodId)) {
                            if (info.requestedPositionUs == core.playbackInfo.positionUs) {
                                positionDiscontinuity = 0;
                            } else {
                                positionDiscontinuity = 1;
                            }
                        }
                        if (positionDiscontinuity != 0) {
                            if (newTimeline.isEmpty() || info.periodId.isAd()) {
                                position = info.requestedPositionUs;
                            } else {
                                // For content in a non-empty timeline, the period-relative
                                // position is shifted into window time. A requested 2,000,000 µs
                                // with positionInWindowUs 500,000 gives 2,500,000 µs.
                                MediaPeriodId periodId = info.periodId;
                                Object uid = periodId.periodUid;
                                long requestedPositionUs = info.requestedPositionUs;
                                Period period = core.period;
                                newTimeline.getPeriodByUid(uid, period);
                                position = requestedPositionUs + period.positionInWindowUs;
                            }
                        } else {
                            // C.TIME_UNSET is passed whenever no position discontinuity is
                            // reported.
                            position = C.TIME_UNSET;
                        }
                    } else {
                        positionDiscontinuity = 0;
                        position = C.TIME_UNSET;
                    }
                    // The pending flag is cleared whether or not a discontinuity is reported with
                    // this update.
                    core.hasPendingDiscontinuity = false;
                    core.updatePlaybackInfo(info, Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE, positionDiscontinuity != 0, core.discontinuityReason, position, C.INDEX_UNSET, false);
                }
                return;
            case 26:
                deliverMessage();
                return;
            // Kind 27, kind 28 and the default branch each forward one metrics event to the sink's
            // session, and the event type chooses the report method.
            case 27:
                TrackChangeEvent event = (TrackChangeEvent) this.value;
                MetricsEventSink sink = (MetricsEventSink) this.owner;
                sink.session.reportTrackChangeEvent(event);
                return;
            case 28:
                NetworkEvent networkEvent = (NetworkEvent) this.value;
                MetricsEventSink sink2 = (MetricsEventSink) this.owner;
                sink2.session.reportNetworkEvent(networkEvent);
                return;
            // Every kind without its own case lands here, so its value must be a
            // PlaybackErrorEvent.
            default:
                PlaybackErrorEvent errorEvent = (PlaybackErrorEvent) this.value;
                MetricsEventSink sink3 = (MetricsEventSink) this.owner;
                sink3.session.reportPlaybackErrorEvent(errorEvent);
                return;
        }
        // Reached only from kind 20. On S and later, a 4G result registers a TelephonyListener on
        // the observer's executor and unregisters it right away, and this path reports nothing
        // itself. If either call throws a RuntimeException, 4G is reported directly. Any other
        // result is passed to updateNetworkType as computed.
        ConnectivityReceiverHolder receiverObserver = (ConnectivityReceiverHolder) ((BroadcastReceiverHolder) this.owner).owner;
        receiverObserver.getClass();
        if (Util.SDK_INT >= Build.VERSION_CODES.S && connectionType == C.NETWORK_TYPE_4G) {
            try {
                Context context = (Context)this.value;
                Object telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE);
                ((TelephonyManager) telephonyManager).getClass();
                TelephonyListener callback = new TelephonyListener(receiverObserver);
                ((TelephonyManager) telephonyManager).registerTelephonyCallback(receiverObserver.executor, callback);
                ((TelephonyManager) telephonyManager).unregisterTelephonyCallback(callback);
            } catch (RuntimeException e) {
                receiverObserver.updateNetworkType(C.NETWORK_TYPE_4G);
            }
            return;
        }
        receiverObserver.updateNetworkType(connectionType);
    }
}
