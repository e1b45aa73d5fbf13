// Stand-in for androidx.fragment.app.FragmentManager's internal state (mOnBackPressedDispatcher).
package androidx.fragment.app;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;

public class FragmentManagerInternals {

    /** mOnBackPressedDispatcher: the dispatcher of the host the manager is attached to. */
    public static OnBackPressedDispatcher onBackPressedDispatcher(FragmentManager fragmentManager) {
        return ((OnBackPressedDispatcherOwner) fragmentManager.getHost()).getOnBackPressedDispatcher();
    }
}
