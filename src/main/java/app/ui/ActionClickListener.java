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

import com.pro.sktechnew.WebActivity;

import k0.N_2;

import links.LinkFragment;

import panels.PanelFragment;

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
                int dummy = WebActivity.DEFAULT_FLAGS;
                ((WebActivity) target).onBackPressed();
                break;
            }

            case 1: {
                // Open the fragment's URL in a viewer app.
                LinkFragment root = (LinkFragment) target;
                try {
                    root.N(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(root.url)
                    ));
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException means no installed app can handle the URL. The
                    // exception message is shown instead, so the click does not crash.
                    Toast.makeText(
                            root.j(), e.getMessage(), Toast.LENGTH_LONG
                    ).show();
                }
                break;
            }

            case 2: {
                // Clear the field's text, then refresh the holder.
                X3.d holder = (X3.d) target;
                EditText editText = holder.i;
                // With no field nothing happens at all, and q() is not called either. A null
                // Editable still lets q() run.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.q();
                }
                break;
            }

            case 3: {
                ((X3.j_2) target).u();
                break;
            }

            case 4: {
                // Toggle password ↔ plain transformation, keeping the cursor.
                X3.v_2 holder = (X3.v_2) target;
                TextView textView = holder.f;
                if (textView != null) {
                    // This is read before the transformation is swapped so the cursor can be put
                    // back afterwards. It is -1 when there is no selection.
                    int start = textView.getSelectionEnd();
                    if (holder.f != null &&
                            holder.f.getTransformationMethod() instanceof
                                    PasswordTransformationMethod) {
                        holder.f.setTransformationMethod(null);
                    } else {
                        holder.f.setTransformationMethod(
                                PasswordTransformationMethod.getInstance()
                        );
                    }
                    // A negative end means there was no selection, so the cursor is left where the
                    // swap put it.
                    if (start >= 0) {
                        holder.f.setSelection(start);
                    }
                    holder.q();
                }
                break;
            }

            case 5: {
                // Dispatch a back key release through the fragment's host.
                androidx.fragment.app.q_2 fragment = (PanelFragment) target;
                // Only the release is sent. No matching ACTION_DOWN event goes before it.
                KeyEvent backEvent = new KeyEvent(
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK
                );
                fragment.h().dispatchKeyEvent(backEvent);
                break;
            }

            case 6: {
                w1.o_2.a((w1.o_2) target);
                break;
            }

            case 7: {
                // Restore automatic selection for track type 1 and relabel the entry.
                N_2 player   = ((w1.e_2) target).g.w0;
                w1.o_2 controller = ((w1.e_2) target).g;

                // If there is no player, or n(29) is false, the method returns without changing
                // parameters and without dismissing the window.
                if (player == null || !((B.q_2) player).n(29)) {
                    return;
                }
                H0.l_2 current = ((s0.A_2) controller.w0).S();
                N_2 activePlayer = controller.w0;
                // The builder starts from the player's current parameters, so only the settings
                // changed below differ in the new set.
                H0.k_2 builder = new H0.k_2(current);
                builder.a(1);
                builder.c(1, false);
                H0.l_2 newParams = new H0.l_2(builder);
                ((s0.A_2) activePlayer).g0(newParams);
                ((String[]) controller.u.f)[1] =
                        controller.getResources().getString(w1.H_2.exo_track_selection_auto);
                controller.z.dismiss();
                break;
            }

            case 9: {
                // Clear the overrides of track type 3 and set its ignored flags.
                N_2 player   = ((w1.e_2) target).g.w0;
                w1.o_2 controller = ((w1.e_2) target).g;

                // This uses the same guard as kind 7, and on failure the window stays open.
                if (player == null || !((B.q_2) player).n(29)) {
                    return;
                }
                H0.l_2 current = ((s0.A_2) controller.w0).S();
                N_2 activePlayer = controller.w0;
                H0.k_2 builder = new H0.k_2(current);
                builder.a(3);
                builder.r = -3;
                H0.l_2 updated = new H0.l_2(builder);
                ((s0.A_2) activePlayer).g0(updated);
                controller.z.dismiss();
                break;
            }

            case 8: {
                // The first two entries open a sub-list, any other one closes the window.
                w1.j_2 holder  = (w1.j_2) target;
                D1.I adapter   = holder.s;
                int position = -1;

                // A position is taken only when the holder is attached and its adapter is the one
                // the list currently uses. Otherwise position stays -1.
                if (adapter != null
                        && holder.r != null
                        && holder.r.getAdapter() != null) {
                    int pos = holder.r.I(holder);
                    if (pos != -1
                            && holder.s == holder.r.getAdapter()) {
                        position = pos;
                    }
                }

                w1.o_2 controller = holder.x;
                View anchor           = controller.O;

                if (position == 0) {
                    controller.e(controller.v, anchor);
                } else if (position == 1) {
                    controller.e(controller.x, anchor);
                } else {
                    controller.z.dismiss();
                }
                break;
            }

            default: {
                // Overflow buttons start their matching animation.
                w1.t_2 controller = (w1.t_2) target;
                // This runs for every view, before either animation. A click on any other view id
                // only runs g().
                controller.g();
                if (v.getId() == w1.D_2.exo_overflow_show) {
                    controller.q.start();
                } else if (v.getId() == w1.D_2.exo_overflow_hide) {
                    controller.r.start();
                }
                break;
            }
        }
    }
}
