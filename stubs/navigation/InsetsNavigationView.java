// Stand-in for com.google.android.material.navigation.NavigationView's internal state
// (ScrimInsetsFrameLayout's insets and insetForeground, NavigationView's presenter and listener).
package navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.navigation.NavigationView;

public class InsetsNavigationView extends NavigationView {
    public Rect insets;
    public Drawable insetForeground;
    public MenuPresenter presenter;
    public NavigationView.OnNavigationItemSelectedListener listener;

    public InsetsNavigationView(Context context) {
        super(context);
    }

    @Override
    public void setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener) {
        super.setNavigationItemSelectedListener(listener);
        this.listener = listener;
    }
}
