// Stand-in for com.google.android.material.textfield.ClearTextEndIconDelegate (package-private;
// editText).
package textfield;

import android.widget.EditText;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    public EditText editText;
}
