/*
 * Runs one of three startup jobs chosen by kind. Kind 0, posted by ActionTask, starts a one-thread
 * executor and queues kind 1 on it. Kind 1 writes the profile through ProfileInstaller and runs
 * its callbacks directly on the calling thread. Any other kind syncs the app's locales on TIRAMISU
 * and later, then enables the locale metadata service. It sets BaseDelegate.localesSynced on every
 * release, including when the service was already enabled.
 */
package app.tasks;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;
import androidx.profileinstaller.ProfileInstaller;

import compat.BaseDelegate;

import storage.LocaleStore;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {

    public final int kind;
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                // Has at most one worker and an unbounded queue. With zero core threads and zero
                // keep-alive, the worker ends once the queue is empty.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                executor.execute(new StartupTask(context, 1));
            }
            case 1 -> {
                // Runnable::run serves as an executor, so the profile callbacks run on this worker
                // thread.
                ProfileInstaller.writeProfile(context, Runnable::run, ThemeConstants.DEFAULT_CALLBACK);
            }
            default -> {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    // An already enabled service means the sync was done on an earlier run, so the
                    // whole locale step is skipped.
                    ComponentName serviceName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = context.getPackageManager();
                    boolean alreadyEnabled = packageManager.getComponentEnabledSetting(serviceName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                    if (!alreadyEnabled) {
                        LocaleListCompat locales;
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            Object localeManager = null;
                            ArraySet instances = BaseDelegate.activeDelegates;
                            instances.getClass();
                            Iterator iterator = instances.iterator();
                            WeakReference ref;
                            // Walks the weakly held delegates and skips cleared references and
                            // delegates without a context. If none has a context, localeManager
                            // stays null and the locale list is empty.
                            do {
                                if (!iterator.hasNext()) {
                                    localeManager = null;
                                    break;
                                }

                                ref = (WeakReference) iterator.next();
                                Object delegate = ref.get();
                                if (delegate != null) {
                                    Object delegateContext = ((AppCompatDelegate) delegate).getContextForDelegate();
                                    if (delegateContext != null) {
                                        localeManager = ((Context) delegateContext).getSystemService(Context.LOCALE_SERVICE);
                                        // The first delegate with a context decides the result
                                        break;
                                    }
                                }
                            } while (true);

                            if (localeManager != null) {
                                LocaleList localeList = ((LocaleManager) localeManager).getApplicationLocales();
                                locales = LocaleListCompat.wrap(localeList);
                            } else {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            LocaleListCompat globalLocales = BaseDelegate.requestedLocales;
                            locales = globalLocales == null ? LocaleListCompat.getEmptyLocaleList() : globalLocales;
                        }

                        // Only an empty app locale list is filled from the stored tags. Locales
                        // that are already set are left untouched.
                        if (locales.isEmpty()) {
                            String tag = LocaleStore.readTags(context);
                            Object service = context.getSystemService(Context.LOCALE_SERVICE);
                            if (service != null) {
                                LocaleList storedLocales = LocaleList.forLanguageTags(tag);
                                ((LocaleManager) service).setApplicationLocales(storedLocales);
                            }
                        }

                        // The component is enabled last, without killing the app. A
                        // failure before this line leaves the sync to be tried on a later run.
                        packageManager.setComponentEnabledSetting(serviceName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }

                // Set even when the SDK is below TIRAMISU or the service was already enabled.
                BaseDelegate.localesSynced = true;
            }
        }
    }
}
