package app.ui;

import com.pro.sktechnew.MainActivity;

/**
 * This only holds the activity for the N3.j_2 and N3.n_2 roles. It declares no methods of its own.
 */
public final class MainActivityBridge implements N3.j_2, N3.n_2 {

    public final MainActivity activity;

    public MainActivityBridge(MainActivity activity) {
        this.activity = activity;
    }

}
