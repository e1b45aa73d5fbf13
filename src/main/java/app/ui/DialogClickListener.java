/*
 * Handles the positive click of two dialogs. One mode applies track choices to a player through
 * TrackSelectionDialog.applySelection. The other reads a link form, folds its header fields into
 * the url after a pipe, packs the result into a LinksModel and opens PlayerActivity with it.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.TrackSelectionParameters;

import com.pro.sktechnew.MainActivity;
import com.pro.sktechnew.PlayerActivity;
import com.pro.sktechnew.models.LinksModel;

import databinding.LinkDialogBinding;

/**
 * Mode 0 expects parameters, the TrackSelectionDialog and an AnimationBindingListener. Any other
 * mode expects a LinkDialogBinding, a MainActivity and an AlertDialog to dismiss.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final Object source;
   public final Object context;
   public final Object callback;

   public DialogClickListener(Object source, Object context, Object callback, int mode) {
      this.mode = mode;
      this.source = source;
      this.context = context;
      this.callback = callback;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (mode) {
         case 0 -> {
            TrackSelectionDialog dialog = (TrackSelectionDialog) this.context;
            AnimationBindingListener listener = (AnimationBindingListener) this.callback;
            // The parameters here are the snapshot taken when the dialog was created, not the
            // player's values at click time.
            TrackSelectionDialog.applySelection((TrackSelectionParameters) this.source, dialog, listener);
         }
         default -> {
            LinkDialogBinding binding = (LinkDialogBinding) this.source;
            String url = binding.urlInput.getText().toString();
            boolean empty = TextUtils.isEmpty(url);
            Context activity = (MainActivity) this.context;
            // An empty url only shows a toast; the form dialog is not dismissed, so the user can
            // correct the input.
            if (empty) {
               Toast.makeText(activity, "Url is empty!", Toast.LENGTH_SHORT).show();
            } else {
               String userAgent = binding.userAgentInput.getText().toString();
               String cookie = binding.cookieInput.getText().toString();
               String referer = binding.refererInput.getText().toString();
               String origin = binding.originInput.getText().toString();
               String key = binding.keyInput.getText().toString();
               // Headers are appended in the fixed order cookie, referer, origin, User-Agent.
               // Cookie always follows a pipe; each later header follows a pipe only if none is
               // present yet, and otherwise an ampersand. With url u, cookie c and referer r the
               // result is u|cookie=c&referer=r. A typed url that already contains a pipe gets
               // referer, origin or User-Agent after an ampersand.
               if (!TextUtils.isEmpty(cookie)) {
                  url = url + "|cookie=" + cookie;
               }
               if (!TextUtils.isEmpty(referer)) {
                  url = url + (url.contains("|") ? "&" : "|") + "referer=" + referer;
               }
               if (!TextUtils.isEmpty(origin)) {
                  url = url + (url.contains("|") ? "&" : "|") + "origin=" + origin;
               }
               if (!TextUtils.isEmpty(userAgent)) {
                  url = url + (url.contains("|") ? "&" : "|") + "User-Agent=" + userAgent;
               }
               // An empty key is passed as null, and the spinner's selected position goes in as
               // the last argument.
               LinksModel model = new LinksModel(null, url, TextUtils.isEmpty(key) ? null : key, null, binding.typeSpinner.getSelectedItemPosition());
               Intent intent = new Intent(activity, PlayerActivity.class);
               intent.putExtra("links_model", model);
               activity.startActivity(intent);
               ((AlertDialog) this.callback).dismiss();
            }
         }
      }
   }
}
