// Stand-in for com.google.android.material.textfield.EndIconDelegate (package-private;
// textInputLayout, refreshIconState).
package textfield;

import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public TextInputLayout textInputLayout;

    /** Redraws the end icon for the field's current state. */
    public void refreshIconState() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
