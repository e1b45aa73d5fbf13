/*
 * Derives ripple colors from a caller's ColorStateList. createColorStateList looks up three states
 * in it and doubles the alpha of each color found. sanitizeRippleColor turns null into a
 * transparent list and, on older platform versions, warns about a transparent default color.
 * isEnabledAndActive tests a state set for the case of enabled plus an interaction.
 */
package app.ripple;

import androidx.core.graphics.ColorUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public abstract class RippleUtils {

   public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
   public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
   public static final int[] STATE_SELECTED_PRESSED = {android.R.attr.state_selected, android.R.attr.state_pressed};
   public static final int[] STATE_SELECTED = {android.R.attr.state_selected};
   public static final int[] STATE_ENABLED_PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};
   public static final String TAG = RippleUtils.class.getSimpleName();


   public static ColorStateList createColorStateList(ColorStateList rippleColor) {
      // ColorStateList picks the first spec that matches, and StateSet.NOTHING matches any state,
      // so it must stay last; selected views get the selected-pressed color, focused ones the
      // focused color, and all others the pressed color.
      int[][] states = {STATE_SELECTED, STATE_FOCUSED, StateSet.NOTHING};
      return new ColorStateList(states, new int[]{
              colorForStateWithAlpha(rippleColor, STATE_SELECTED_PRESSED),
              colorForStateWithAlpha(rippleColor, STATE_FOCUSED), // STATE_FOCUSED
              colorForStateWithAlpha(rippleColor, STATE_PRESSED) // STATE_PRESSED
      });
   }

   public static int colorForStateWithAlpha(ColorStateList colorStateList, int[] stateSet) {
      int colorForState = colorStateList != null ? colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor()) : Color.TRANSPARENT;
      // Alpha doubles and is capped at 255: a color with alpha 100 gets 200, and one with 160 gets
      // 255; a null list gives transparent, whose alpha of 0 stays 0.
      return ColorUtils.setAlphaComponent(
              colorForState,
              Math.min(Color.alpha(colorForState) * 2, 255)
      );
   }

   public static ColorStateList sanitizeRippleColor(ColorStateList colorStateList) {
      if (colorStateList == null) {
         colorStateList = ColorStateList.valueOf(Color.TRANSPARENT);
      } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
         return colorStateList;
      } else {
         int defaultColor = colorStateList.getDefaultColor();
         if (Color.alpha(defaultColor) == 0 && Color.alpha(colorStateList.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
         }
      }
      return colorStateList;
   }

   public static boolean isEnabledAndActive(int[] stateSet) {
      int enabled = 0;
      int active = 0;
      for (int state : stateSet) {
         if (state == android.R.attr.state_enabled) {
            enabled = 1;
         } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
            active = 1;
         }
      }
      // Both flags are needed: {enabled, hovered} gives true, while {pressed} alone or an empty
      // set gives false.
      return enabled != 0 && active != 0;
   }
}
