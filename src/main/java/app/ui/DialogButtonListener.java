/*
 * Handles the track selection dialog's buttons: mode 0 only dismisses, and any other mode first
 * runs the dialog's confirm listener with BUTTON_POSITIVE and then dismisses.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
   public final int mode;
   public final TrackSelectionDialog dialog;

   public DialogButtonListener(TrackSelectionDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      TrackSelectionDialog dialog = this.dialog;
      switch (mode) {
         case 0 -> {
            dialog.dismiss();
         }
         default -> {
            // confirmListener is set only by TrackSelectionDialog.create; otherwise it is null
            // here and this call throws.
            dialog.confirmListener.onClick(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
         }
      }
   }
}
