package playlists;

import com.pro.sktechnew.models.M3UItem;

import java.util.ArrayList;

/**
 * The result of PlaylistParser.parseM3u: the entries in file order and the group names in the
 * order they first appear.
 */
public final class ActivityBinding {
    public final ArrayList<M3UItem> items;
    /**
     * Distinct, non-null group names; entries without a group-title add nothing here.
     */
    public final ArrayList<String> groups;

    public ActivityBinding(ArrayList<M3UItem> items, ArrayList<String> groups) {
        this.items = items;
        this.groups = groups;
    }
}
