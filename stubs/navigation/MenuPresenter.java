// Stand-in for com.google.android.material.internal.NavigationMenuPresenter's internal state
// (paddingTopDefault, headerLayout, isBehindStatusBar, menuView).
package navigation;

import android.view.View;
import android.widget.LinearLayout;

public class MenuPresenter {
    public int paddingTopDefault;
    public LinearLayout headerLayout;
    public boolean behindStatusBar;
    public View menuView;
}
