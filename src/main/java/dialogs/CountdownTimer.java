package dialogs;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Ticks once a second: each tick shows the seconds left as "Auto close in: N", and the end
 * dismisses the dialog.
 */
public final class CountdownTimer extends CountDownTimer {
    public final CountdownDialog dialog;
    public final TextView textView;

    public CountdownTimer(CountdownDialog dialog, long millisInFuture, TextView textView) {
        // One tick per second. onTick rounds up, so a 5000 ms timer shows 5, 4, 3, 2, 1 despite
        // tick drift.
        super(millisInFuture, 1000);
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so the first tick of a 5000 ms timer still shows 5.
        dialog.seconds = (int) ((millisUntilFinished + 999) / 1000);
        textView.setText("Auto close in: " + dialog.seconds);
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
