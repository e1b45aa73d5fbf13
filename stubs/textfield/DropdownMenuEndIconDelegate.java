// Stand-in for com.google.android.material.textfield.DropdownMenuEndIconDelegate
// (package-private; autoCompleteTextView, showHideDropdown).
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownMenuEndIconDelegate extends EndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;

    /** Opens the dropdown when it is closed, and closes it when it is open. */
    public void showHideDropdown() {
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            // Material also requests focus first.
            autoCompleteTextView.showDropDown();
        }
    }
}
