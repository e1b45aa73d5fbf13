// Stand-in for com.google.android.material.textfield.PasswordToggleEndIconDelegate
// (package-private; editText).
package textfield;

import android.widget.EditText;

public class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public EditText editText;
}
