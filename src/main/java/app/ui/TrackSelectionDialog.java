package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.media3.ui.TrackSelectionView;

import c4.X_2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import k0.V_2;
import k0.Y_2;
import k0.Z_2;
import k0.a0_2;

/**
 * Shows one tab per track type that has tracks. Confirming rebuilds the player's parameters from
 * every tab's state and hands them to player.g0.
 */
public final class TrackSelectionDialog extends androidx.fragment.app.m_2 {
   /**
    * This order fixes both the tab order built in create and the order in which applySelection
    * visits types.
    */
   public static final X_2 TRACK_TYPES = c4.G_2.s(2, 1, 3);
   public int titleResId;
   public final SparseArray tabFragments = new SparseArray();
   public final ArrayList tabTypes = new ArrayList();
   public DialogClickListener confirmListener;
   public PlayerDismissListener dismissListener;

   public TrackSelectionDialog() {
      L();
   }

   /**
    * Starts from the current parameters and applies each type's selected flag and overrides. A
    * type with no tab is passed false and contributes no overrides.
    */
   public static void applySelection(H0.l_2 parameters, TrackSelectionDialog trackSelectionDialog, AnimationBindingListener animationBindingListener) {
      H0.k_2 builder = new H0.k_2(parameters);
      int i = 0;
      while (true) {
         X_2 trackTypes = TRACK_TYPES;
         if (i >= trackTypes.s) {
            break;
         }
         int intValue = (Integer) trackTypes.get(i);
         SparseArray sparseArray = trackSelectionDialog.tabFragments;
         TrackSelectionTabFragment trackSelectionTabFragment = (TrackSelectionTabFragment) sparseArray.get(intValue);
         boolean z = true;
         if (trackSelectionTabFragment == null || !trackSelectionTabFragment.trackSelected) {
            z = false;
         }
         builder.c(intValue, z);
         builder.a(intValue);
         TrackSelectionTabFragment trackSelectionTabFragment2 = (TrackSelectionTabFragment) sparseArray.get(intValue);
         Map map = trackSelectionTabFragment2 != null ? trackSelectionTabFragment2.trackOverrides : Collections.EMPTY_MAP;
         for (Object value : map.values()) {
            V_2 override = (V_2) value;
            // Overrides are keyed by override.a, so a later entry with the same key replaces an
            // earlier one.
            builder.s.put(override.a, override);
         }
         i++;
      }
      H0.l_2 newParameters = new H0.l_2(builder);
      // The player gets the new parameters once, after every type has been processed.
      animationBindingListener.player.g0(newParameters);
   }

   /**
    * Tabs are built only for types that have at least one track group whose b.c equals the type,
    * and tabTypes keeps TRACK_TYPES order. The parameters passed as source must be an H0.l_2,
    * since the confirm path casts them.
    */
   public static TrackSelectionDialog create(s0.A_2 player, PlayerDismissListener playerDismissListener) {
      int i = ConfigStrings.track_selection_title;
      a0_2 tracks = player.M();
      Y_2 parameters = player.S();
      AnimationBindingListener selectionCallback = new AnimationBindingListener(player);
      TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
      DialogClickListener clickListener = new DialogClickListener(parameters, trackSelectionDialog, selectionCallback, 0);
      trackSelectionDialog.titleResId = i;
      trackSelectionDialog.confirmListener = clickListener;
      trackSelectionDialog.dismissListener = playerDismissListener;
      int i2 = 0;
      while (true) {
         X_2 trackTypes = TRACK_TYPES;
         int i3 = trackTypes.s;
         if (i2 < i3) {
            Integer num = (Integer) trackTypes.get(i2);
            ArrayList arrayList = new ArrayList();
            c4.E_2 it = tracks.a.listIterator(0);
            while (it.hasNext()) {
               Z_2 group = (Z_2) it.next();
               if (group.b.c == num.intValue()) {
                  arrayList.add(group);
               }
            }
            if (!arrayList.isEmpty()) {
               TrackSelectionTabFragment trackSelectionTabFragment = new TrackSelectionTabFragment();
               // A tab starts selected only when parameters.t contains its type.
               boolean contains = parameters.t.contains(num);
               trackSelectionTabFragment.tracks = arrayList;
               trackSelectionTabFragment.trackSelected = contains;
               trackSelectionTabFragment.allowAdaptiveSelections = true;
               trackSelectionTabFragment.allowMultipleOverrides = true;
               // Copied into a new HashMap so the tab can change its overrides without touching
               // the map TrackSelectionView.a returned.
               trackSelectionTabFragment.trackOverrides = new HashMap(TrackSelectionView.a(parameters.s, arrayList, true));
               trackSelectionDialog.tabFragments.put(num.intValue(), trackSelectionTabFragment);
               trackSelectionDialog.tabTypes.add(num);
            }
            i2++;
         } else {
            return trackSelectionDialog;
         }
      }
   }

   @Override
   public final Dialog P() {
      f.C_2 dialog = new f.C_2(h(), StyleIds.TrackSelectionDialogThemeOverlay);
      dialog.setTitle(titleResId);
      return dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      super.onDismiss(dialogInterface);
      PlayerDismissListener dialogDismissListener = dismissListener;
      if (dialogDismissListener != null) {
         dialogDismissListener.onDismiss(dialogInterface);
      }
   }

   @Override
   public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
      View view = layoutInflater.inflate(LayoutIds.track_selection_dialog, viewGroup, false);
      TabLayout tabLayout = (TabLayout) view.findViewById(ViewIds.track_selection_dialog_tab_layout);
      N1.h_2 viewPager = (N1.h_2) view.findViewById(ViewIds.track_selection_dialog_view_pager);
      View cancelButton = (Button) view.findViewById(ViewIds.track_selection_dialog_cancel_button);
      View okButton = (Button) view.findViewById(ViewIds.track_selection_dialog_ok_button);
      viewPager.setAdapter(new TrackTabsAdapter(this, i()));
      tabLayout.setupWithViewPager(viewPager);
      // The tab strip is VISIBLE (0) only with two or more tabs; with one or none it is GONE (8).
      tabLayout.setVisibility(tabFragments.size() > 1 ? 0 : 8);

      // Each tab view and only its first TextView child get the same background color.
      for (int i = 0; i < tabLayout.getTabCount(); i++) {
         int color = C.b_2.a(j(), ColorIds.black_90);
         W3.g tab = tabLayout.f(i);
         tab.e.setBackgroundColor(color);
         View view2 = tab.e;
         if (view2 instanceof ViewGroup) {
            for (int i2 = 0; i2 < ((ViewGroup) view2).getChildCount(); i2++) {
               View childAt = ((ViewGroup) view2).getChildAt(i2);
               if (childAt instanceof TextView) {
                  ((TextView) childAt).setBackgroundColor(color);
                  break;
               }
            }
         }
      }
      // Mode 0 cancels and mode 1 applies; these values must match the switch in
      // DialogButtonListener.
      cancelButton.setOnClickListener(new DialogButtonListener(this, 0));
      okButton.setOnClickListener(new DialogButtonListener(this, 1));

      return view;
   }

   /**
    * Holds one tab's state. Create sets every field before the fragment is shown; otherwise tracks
    * is null when v runs and addAll throws.
    */
   public static final class TrackSelectionTabFragment extends androidx.fragment.app.q_2 {
      public boolean allowMultipleOverrides;
      public boolean allowAdaptiveSelections;
      public boolean trackSelected;
      public ArrayList tracks;
      public Map trackOverrides;

      public TrackSelectionTabFragment() {
         L();
      }

      @Override
      public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
         View view = layoutInflater.inflate(LayoutIds.exo_track_selection_dialog, viewGroup, false);
         TrackSelectionView trackSelectionView = (TrackSelectionView) view.findViewById(ViewIds.exo_track_selection_view);
         trackSelectionView.setShowDisableOption(true);
         trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
         trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
         ArrayList arrayList = tracks;
         boolean z = trackSelected;
         Map map = trackOverrides;
         trackSelectionView.A = z;
         trackSelectionView.B = this;
         ArrayList arrayList2 = trackSelectionView.u;
         // Contents are replaced, not appended, so recreating the view does not duplicate groups
         // or overrides.
         arrayList2.clear();
         arrayList2.addAll(arrayList);
         HashMap hashMap = trackSelectionView.v;
         hashMap.clear();
         hashMap.putAll(TrackSelectionView.a(map, arrayList, trackSelectionView.x));
         trackSelectionView.c();
         return view;
      }
   }
}
