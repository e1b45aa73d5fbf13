// Stand-in for androidx.fragment.app.FragmentManager's internal state (mLaunchedFragments,
// mFragmentStore.findFragmentByWho, mOnBackPressedDispatcher).
package androidx.fragment.app;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;

import java.util.ArrayDeque;
import java.util.HashMap;

public class FragmentManagerInternals {
    public final ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public final HashMap<String, Fragment> fragmentsByWho = new HashMap<>();

    public Fragment findFragmentByWho(String who) {
        return fragmentsByWho.get(who);
    }

    /** mOnBackPressedDispatcher: the dispatcher of the host the manager is attached to. */
    public static OnBackPressedDispatcher onBackPressedDispatcher(FragmentManager fragmentManager) {
        // Throws for a host that is not an owner, where FragmentManager keeps null.
        return ((OnBackPressedDispatcherOwner) fragmentManager.getHost()).getOnBackPressedDispatcher();
    }
}
