package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.media3.common.C;

/**
 * The track dialog's pages: one tab fragment per entry of the dialog's tabTypes, in that order.
 */
public final class TrackTabsAdapter extends FragmentPagerAdapter {
    public final TrackSelectionDialog dialog;

    public TrackTabsAdapter(TrackSelectionDialog dialog, FragmentManager fragmentManager) {
        // Only the current page is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.dialog = dialog;
    }

    @Override
    public Fragment getItem(int position) {
        // tabFragments is keyed by track type, so every entry of tabTypes needs a fragment there.
        return (Fragment) dialog.tabFragments.get((Integer) dialog.tabTypes.get(position));
    }

    @Override
    public int getCount() {
        return dialog.tabTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch ((Integer) dialog.tabTypes.get(position)) {
            case C.TRACK_TYPE_VIDEO:
                return dialog.getString(ConfigStrings.exo_track_selection_title_video);
            case C.TRACK_TYPE_AUDIO:
                return dialog.getString(ConfigStrings.exo_track_selection_title_audio);
            case C.TRACK_TYPE_TEXT:
                return dialog.getString(ConfigStrings.exo_track_selection_title_text);
            default:
                // Only video, audio and text tabs have titles; any other track type throws.
                throw new IllegalArgumentException();
        }
    }
}
