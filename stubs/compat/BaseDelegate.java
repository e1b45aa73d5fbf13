// Stand-in for androidx.appcompat.app.AppCompatDelegate's private static state (sActivityDelegates, sRequestedAppLocales, sIsFrameworkSyncChecked).
package compat;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;

public final class BaseDelegate {

    public static ArraySet<WeakReference<AppCompatDelegate>> activeDelegates;
    public static LocaleListCompat requestedLocales;
    public static boolean localesSynced;
}
