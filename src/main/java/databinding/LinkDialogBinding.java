package databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of dialog_network_stream_, the network stream dialog. The "adv" check box shows and
 * hides advancedContainer; keyInput is the licence field and typeSpinner picks the licence type.
 */
public final class LinkDialogBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * The part the "adv" check box shows and hides.
     */
    public final LinearLayout advancedContainer;
    public final TextInputEditText cookieInput;
    public final TextInputEditText keyInput;
    public final TextInputEditText originInput;
    public final TextInputEditText refererInput;
    public final Spinner typeSpinner;
    public final TextInputEditText userAgentInput;
    public final TextInputEditText urlInput;

    /**
     * Every view is found by the caller and passed in. The check box argument only fills the
     * constructor's slot and is not kept as a field. The text inputs follow in the order the
     * fields are assigned.
     */
    public LinkDialogBinding(RelativeLayout root, CheckBox advancedCheck, LinearLayout advancedContainer, TextInputEditText cookieInput, TextInputEditText keyInput, TextInputEditText originInput, TextInputEditText refererInput, Spinner typeSpinner, TextInputEditText userAgentInput, TextInputEditText urlInput) {
        this.root = root;
        this.advancedContainer = advancedContainer;
        this.cookieInput = cookieInput;
        this.keyInput = keyInput;
        this.originInput = originInput;
        this.refererInput = refererInput;
        this.typeSpinner = typeSpinner;
        this.userAgentInput = userAgentInput;
        this.urlInput = urlInput;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed as the first argument.
        return root;
    }
}
