// Stand-in for androidx.recyclerview.widget.ViewBoundsCheck.Callback (package-private).
package recycler;

import android.view.View;

public interface ChildBoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
