package tabs;

import com.google.android.material.tabs.TabLayout;

import app.ui2.SearchFragment;

/**
 * Tab listener whose kind says what owner is. Kind 1: SearchFragment's group tabs (built by
 * ChannelListCallback); selecting a tab shows that group's channels, "All" shows every channel.
 * Unselecting and reselecting change nothing.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final Object owner;
    public final int kind;

    public TabSelectionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            case 1: {
                SearchFragment fragment = (SearchFragment) owner;
                // String.valueOf turns a missing tab text into "null", which is then treated as a
                // group name.
                String group = String.valueOf(tab.getText());
                // A null selectedGroup means no group filter, so the "All" tab must keep exactly
                // that text.
                fragment.selectedGroup = "All".equals(group) ? null : group;
                fragment.updateList();
                break;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
