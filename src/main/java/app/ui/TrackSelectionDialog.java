/*
 * Lets the user change which video, audio and text tracks a player uses. create snapshots the
 * player's tracks and parameters and builds a tab fragment for each type that has track groups,
 * seeding each with that type's disabled flag and overrides. Each tab's TrackSelectionView writes
 * the user's changes back into its fragment. The OK button runs the confirm listener, which calls
 * applySelection to turn every tab's state into new parameters for the player. Both buttons then
 * dismiss, and the dismissal is passed on to the optional PlayerDismissListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one tab per track type that has tracks. Confirming rebuilds the player's parameters from
 * every tab's state and hands them to player.setTrackSelectionParameters.
 */
public final class TrackSelectionDialog extends DialogFragment {
   /**
    * This order fixes the tab order and the order in which applySelection visits types; a type
    * missing here gets no tab and is never changed.
    */
   public static final ImmutableList TRACK_TYPES = ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT);
   public int titleResId;
   /**
    * Maps a track type to its tab fragment; only types with at least one track group have an
    * entry, so its size is the tab count.
    */
   public final SparseArray tabFragments = new SparseArray();
   /**
    * Holds the same types as the keys of tabFragments, in TRACK_TYPES order.
    */
   public final ArrayList tabTypes = new ArrayList();
   /**
    * Set by create; DialogButtonListener calls it without a null check.
    */
   public DialogClickListener confirmListener;
   public PlayerDismissListener dismissListener;

   public TrackSelectionDialog() {
      // Keeps this instance across configuration changes, since create sets its state in fields
      // rather than arguments, and a recreated fragment would lose that state.
      setRetainInstance(true);
   }

   /**
    * Starts from the current parameters and applies each type's disabled flag and overrides. A
    * type with no tab is passed false and contributes no overrides.
    */
   public static void applySelection(TrackSelectionParameters parameters, TrackSelectionDialog dialog, AnimationBindingListener selectionCallback) {
      // Fields this loop does not touch keep the values of the snapshot passed in.
      TrackSelectionParameters.Builder builder = parameters.buildUpon();
      int i = 0;
      while (true) {
         ImmutableList trackTypes = TRACK_TYPES;
         if (i >= trackTypes.size()) {
            break;
         }
         int trackType = (Integer) trackTypes.get(i);
         SparseArray tabFragments = dialog.tabFragments;
         TrackSelectionTabFragment tabFragment = (TrackSelectionTabFragment) tabFragments.get(trackType);
         boolean disabled = true;
         // A type without a tab is therefore enabled even if the snapshot had it disabled; for
         // example, audio that was disabled but has no audio tracks becomes enabled.
         if (tabFragment == null || !tabFragment.trackDisabled) {
            disabled = false;
         }
         builder.setTrackTypeDisabled(trackType, disabled);
         // Clearing first means the tab's map fully replaces this type's overrides: a tab with no
         // entries leaves none, and a type without a tab loses any it had.
         builder.clearOverridesOfType(trackType);
         Map overrides = tabFragment != null ? tabFragment.trackOverrides : Collections.EMPTY_MAP;
         for (Object value : overrides.values()) {
            TrackSelectionOverride override = (TrackSelectionOverride) value;
            // Overrides are keyed by mediaTrackGroup, so a later entry with an equal key replaces an
            // earlier one.
            builder.addOverride(override);
         }
         i++;
      }
      TrackSelectionParameters newParameters = builder.build();
      // All three types are sent to the player in one call.
      selectionCallback.player.setTrackSelectionParameters(newParameters);
   }

   /**
    * Tabs are built only for types that have at least one track group of that type, and tabTypes
    * keeps TRACK_TYPES order. The parameters passed as source must be TrackSelectionParameters,
    * since the confirm path casts them.
    */
   public static TrackSelectionDialog create(ExoPlayer player, PlayerDismissListener playerDismissListener) {
      Tracks tracks = player.getCurrentTracks();
      TrackSelectionParameters parameters = player.getTrackSelectionParameters();
      AnimationBindingListener selectionCallback = new AnimationBindingListener(player);
      TrackSelectionDialog dialog = new TrackSelectionDialog();
      DialogClickListener clickListener = new DialogClickListener(parameters, dialog, selectionCallback, 0);
      dialog.titleResId = ConfigStrings.track_selection_title;
      dialog.confirmListener = clickListener;
      dialog.dismissListener = playerDismissListener;
      int i = 0;
      while (true) {
         ImmutableList trackTypes = TRACK_TYPES;
         int typeCount = trackTypes.size();
         if (i < typeCount) {
            Integer trackType = (Integer) trackTypes.get(i);
            ArrayList groups = new ArrayList();
            // Every group is scanned once per type, and group order within a type follows the
            // player's track order.
            UnmodifiableListIterator it = tracks.getGroups().listIterator(0);
            while (it.hasNext()) {
               Tracks.Group group = (Tracks.Group) it.next();
               if (group.getType() == trackType.intValue()) {
                  groups.add(group);
               }
            }
            if (!groups.isEmpty()) {
               TrackSelectionTabFragment tabFragment = new TrackSelectionTabFragment();
               // A tab is disabled only when parameters.disabledTrackTypes contains its type.
               boolean disabled = parameters.disabledTrackTypes.contains(trackType);
               tabFragment.tracks = groups;
               tabFragment.trackDisabled = disabled;
               // Both options are always on for every tab.
               tabFragment.allowAdaptiveSelections = true;
               tabFragment.allowMultipleOverrides = true;
               // Copied into a new HashMap so the tab can change its overrides without touching
               // the map TrackSelectionView.filterOverrides returned.
               tabFragment.trackOverrides = new HashMap(TrackSelectionView.filterOverrides(parameters.overrides, groups, true));
               dialog.tabFragments.put(trackType.intValue(), tabFragment);
               dialog.tabTypes.add(trackType);
            }
            i++;
         } else {
            return dialog;
         }
      }
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // The theme comes from StyleIds and the title from the id that create stored.
      AppCompatDialog dialog = new AppCompatDialog(getActivity(), StyleIds.TrackSelectionDialogThemeOverlay);
      dialog.setTitle(titleResId);
      return dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      // The listener runs after the superclass dismissal handling, and only if create supplied
      // one.
      super.onDismiss(dialogInterface);
      PlayerDismissListener dialogDismissListener = dismissListener;
      if (dialogDismissListener != null) {
         dialogDismissListener.onDismiss(dialogInterface);
      }
   }

   @Override
   public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
      View view = layoutInflater.inflate(LayoutResources.track_selection_dialog, viewGroup, false);
      TabLayout tabLayout = view.findViewById(IdResources.track_selection_dialog_tab_layout);
      ViewPager viewPager = view.findViewById(IdResources.track_selection_dialog_view_pager);
      Button cancelButton = view.findViewById(IdResources.track_selection_dialog_cancel_button);
      Button okButton = view.findViewById(IdResources.track_selection_dialog_ok_button);
      // The adapter receives this dialog and its child fragment manager, which is the manager for
      // fragments nested in this one.
      viewPager.setAdapter(new TrackTabsAdapter(this, getChildFragmentManager()));
      // setupWithViewPager creates one tab per pager page, and those tabs are what the color loop
      // below walks over.
      tabLayout.setupWithViewPager(viewPager);
      // The tab strip is VISIBLE only with two or more tabs; with one or none it is GONE.
      tabLayout.setVisibility(tabFragments.size() > 1 ? View.VISIBLE : View.GONE);

      // Each tab and the first TextView directly inside its view get the same background; deeper
      // views and later TextViews are left alone.
      for (int i = 0; i < tabLayout.getTabCount(); i++) {
         int color = ContextCompat.getColor(getContext(), ColorResources.black_90);
         TabLayout.Tab tab = tabLayout.getTabAt(i);
         tab.view.setBackgroundColor(color);
         View tabView = tab.view;
         if (tabView instanceof ViewGroup) {
            for (int j = 0; j < ((ViewGroup) tabView).getChildCount(); j++) {
               View child = ((ViewGroup) tabView).getChildAt(j);
               if (child instanceof TextView) {
                  ((TextView) child).setBackgroundColor(color);
                  break;
               }
            }
         }
      }
      // Mode 0 makes cancel only dismiss; mode 1 makes OK confirm and then dismiss.
      cancelButton.setOnClickListener(new DialogButtonListener(this, 0));
      okButton.setOnClickListener(new DialogButtonListener(this, 1));

      return view;
   }

   /**
    * Holds one tab's state. Create sets every field before the fragment is shown; otherwise tracks
    * is null when onCreateView runs and init throws.
    */
   public static final class TrackSelectionTabFragment extends Fragment
         implements TrackSelectionView.TrackSelectionListener {
      public boolean allowMultipleOverrides;
      public boolean allowAdaptiveSelections;
      public boolean trackDisabled;
      public ArrayList tracks;
      /**
       * Starts as the copy made by create, then is replaced by whatever map the view reports in
       * onTrackSelectionChanged.
       */
      public Map trackOverrides;

      public TrackSelectionTabFragment() {
         setRetainInstance(true);
      }

      @Override
      public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
         View view = layoutInflater.inflate(LayoutResources.exo_track_selection_dialog, viewGroup, false);
         TrackSelectionView trackSelectionView = view.findViewById(IdResources.exo_track_selection_view);
         // Shows a disable option, whose choice comes back as isDisabled in
         // onTrackSelectionChanged.
         trackSelectionView.setShowDisableOption(true);
         trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
         trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
         // The current flag and overrides seed the view, so a view recreated after a change shows
         // that change; the null is passed as the track format comparator.
         trackSelectionView.init(tracks, trackDisabled, trackOverrides, null, this);
         return view;
      }

      @Override
      public final void onTrackSelectionChanged(boolean isDisabled, Map overrides) {
         // The change is only stored here; nothing reaches the player until OK runs
         // applySelection, so cancel drops these changes.
         trackDisabled = isDisabled;
         trackOverrides = overrides;
      }
   }
}
