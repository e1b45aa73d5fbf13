// Stand-in for androidx.fragment.app.FragmentManager.LaunchedFragmentInfo (mWho, mRequestCode).
package androidx.fragment.app;

public class LaunchedFragmentInfo {
    public String who;
    public int requestCode;
}
