package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.R;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.sktechnew.WebActivity;

import textfield.ClearTextEndIconDelegate;
import textfield.DropdownMenuEndIconDelegate;
import textfield.PasswordToggleEndIconDelegate;

import links.LinkFragment;

import panels.PanelFragment;

import playercontrol.PlayerControlViewLayoutManager;
import playercontrol.PlayerControlViewState;
import playercontrol.SettingViewHolder;
import playercontrol.TrackSelectionAdapter;

/**
 * Kind selects the branch, and target must have the type that branch casts to, or the click throws
 * ClassCastException. Kinds 0 to 9 have their own branches; every other value, including negative
 * ones, goes to the default branch.
 */
public final class ActionClickListener
        implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

            case 0: {
                ((WebActivity) target).onBackPressed();
                break;
            }

            case 1: {
                // Open the fragment's URL in a viewer app.
                LinkFragment root = (LinkFragment) target;
                try {
                    root.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(root.url)
                    ));
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException means no installed app can handle the URL. The
                    // exception message is shown instead, so the click does not crash.
                    Toast.makeText(
                            root.getContext(), e.getMessage(), Toast.LENGTH_LONG
                    ).show();
                }
                break;
            }

            case 2: {
                // Clear the field's text, then refresh the holder.
                ClearTextEndIconDelegate holder = (ClearTextEndIconDelegate) target;
                EditText editText = holder.editText;
                // With no field nothing happens at all, and refreshIconState() is not run either. A null
                // Editable still lets refreshIconState() run.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.refreshIconState();
                }
                break;
            }

            case 3: {
                ((DropdownMenuEndIconDelegate) target).showHideDropdown();
                break;
            }

            case 4: {
                // Toggle password ↔ plain transformation, keeping the cursor.
                PasswordToggleEndIconDelegate holder = (PasswordToggleEndIconDelegate) target;
                TextView textView = holder.editText;
                if (textView != null) {
                    // This is read before the transformation is swapped so the cursor can be put
                    // back afterwards. It is -1 when there is no selection.
                    int selectionEnd = textView.getSelectionEnd();
                    if (holder.editText != null &&
                            holder.editText.getTransformationMethod() instanceof
                                    PasswordTransformationMethod) {
                        holder.editText.setTransformationMethod(null);
                    } else {
                        holder.editText.setTransformationMethod(
                                PasswordTransformationMethod.getInstance()
                        );
                    }
                    // A negative end means there was no selection, so the cursor is left where the
                    // swap put it.
                    if (selectionEnd >= 0) {
                        holder.editText.setSelection(selectionEnd);
                    }
                    holder.refreshIconState();
                }
                break;
            }

            case 5: {
                // Dispatch a back key release through the fragment's host.
                Fragment fragment = (PanelFragment) target;
                // Only the release is sent. No matching ACTION_DOWN event goes before it.
                KeyEvent backEvent = new KeyEvent(
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK
                );
                fragment.getActivity().dispatchKeyEvent(backEvent);
                break;
            }

            case 6: {
                PlayerControlViewState.onFullScreenButtonClicked((PlayerControlViewState) target);
                break;
            }

            case 7: {
                // Restore automatic selection for the audio tracks and relabel the entry.
                Player player   = ((TrackSelectionAdapter) target).controlView.player;
                PlayerControlViewState controller = ((TrackSelectionAdapter) target).controlView;

                // If there is no player, or it cannot set track selections, the method returns
                // without changing parameters and without dismissing the window.
                if (player == null || !((BasePlayer) player).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    return;
                }
                TrackSelectionParameters current = ((ExoPlayer) controller.player).getTrackSelectionParameters();
                Player activePlayer = controller.player;
                // The builder starts from the player's current parameters, so only the settings
                // changed below differ in the new set.
                TrackSelectionParameters.Builder builder = current.buildUpon();
                builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO);
                builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
                TrackSelectionParameters newParams = builder.build();
                ((ExoPlayer) activePlayer).setTrackSelectionParameters(newParams);
                controller.settingsSubTexts[1] =
                        controller.getResources().getString(R.string.exo_track_selection_auto);
                controller.settingsWindow.dismiss();
                break;
            }

            case 9: {
                // Clear the overrides of the text tracks and set their ignored flags.
                Player player   = ((TrackSelectionAdapter) target).controlView.player;
                PlayerControlViewState controller = ((TrackSelectionAdapter) target).controlView;

                // This uses the same guard as kind 7, and on failure the window stays open.
                if (player == null || !((BasePlayer) player).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    return;
                }
                TrackSelectionParameters current = ((ExoPlayer) controller.player).getTrackSelectionParameters();
                Player activePlayer = controller.player;
                TrackSelectionParameters.Builder builder = current.buildUpon();
                builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
                builder.setIgnoredTextSelectionFlags(-3);
                TrackSelectionParameters updated = builder.build();
                ((ExoPlayer) activePlayer).setTrackSelectionParameters(updated);
                controller.settingsWindow.dismiss();
                break;
            }

            case 8: {
                // The first two entries open a sub-list, any other one closes the window.
                SettingViewHolder holder  = (SettingViewHolder) target;
                RecyclerView.Adapter adapter   = holder.getBindingAdapter();
                int position = RecyclerView.NO_POSITION;

                // A position is taken only when the holder is attached and its adapter is the one
                // the list currently uses. Otherwise position stays NO_POSITION.
                if (adapter != null
                        && holder.ownerRecyclerView != null
                        && holder.ownerRecyclerView.getAdapter() != null) {
                    int pos = holder.ownerRecyclerView.getChildAdapterPosition(holder.itemView);
                    if (pos != RecyclerView.NO_POSITION
                            && holder.getBindingAdapter() == holder.ownerRecyclerView.getAdapter()) {
                        position = pos;
                    }
                }

                PlayerControlViewState controller = holder.controlView;
                View anchor           = controller.settingsButton;

                if (position == 0) {
                    controller.displaySettingsWindow(controller.playbackSpeedAdapter, anchor);
                } else if (position == 1) {
                    controller.displaySettingsWindow(controller.audioTrackSelectionAdapter, anchor);
                } else {
                    controller.settingsWindow.dismiss();
                }
                break;
            }

            default: {
                // Overflow buttons start their matching animation.
                PlayerControlViewLayoutManager controller = (PlayerControlViewLayoutManager) target;
                // This runs for every view, before either animation. A click on any other view id
                // only runs resetHideCallbacks().
                controller.resetHideCallbacks();
                if (v.getId() == R.id.exo_overflow_show) {
                    controller.overflowShowAnimator.start();
                } else if (v.getId() == R.id.exo_overflow_hide) {
                    controller.overflowHideAnimator.start();
                }
                break;
            }
        }
    }
}
