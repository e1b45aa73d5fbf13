package listeners;

import android.view.View;
import android.widget.CompoundButton;

import databinding.LinkDialogBinding;

/**
 * Kind 2: the network stream dialog's "adv" check box shows its advanced container while checked.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the handler's job; a kind other than 2 ignores the change.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 2:
                ((LinkDialogBinding) target).advancedContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
