package app.ui;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.pro.sktechnew.MainActivity;

/**
 * Kind 0 performs back navigation. Every other kind calls openDrawer() on the DrawerLayout in
 * binding.drawer, which must be that type.
 */
public final class MainClickListener
        implements View.OnClickListener {

    public final int         kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

            case 0: {
                activity.onBackPressed();
                break;
            }

            default: {
                activity.binding.drawer.openDrawer(GravityCompat.START);
                break;
            }
        }
    }
}
