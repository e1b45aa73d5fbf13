package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.ui.LayoutResources;

/**
 * The TV start dialog (dialog_for_tv). CountdownTimer counts seconds down in its
 * dialog_count_down_txt and closes it.
 */
public class CountdownDialog extends Dialog {
    /**
     * The seconds still to count; the owner sets it before the label and the timer read it.
     */
    public int seconds;

    public CountdownDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog_count_down_txt view exists only after this call, so the countdown's TextView
        // has to be looked up after onCreate.
        setContentView(LayoutResources.dialog_for_tv);
    }
}
