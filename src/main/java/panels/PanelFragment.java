package panels;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose button sends a back key to its activity (ActionClickListener kind 5).
 */
public class PanelFragment extends Fragment {
}
