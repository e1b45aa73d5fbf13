package links;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose button opens url in a viewer app (ActionClickListener kind 1).
 */
public class LinkFragment extends Fragment {
    /**
     * Set this before the fragment's button can be pressed.
     */
    public String url;
}
