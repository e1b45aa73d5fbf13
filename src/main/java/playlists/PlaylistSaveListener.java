package playlists;

/**
 * Receives the name and URL entered in dialog_add_playlist when its OK button is pressed.
 */
public interface PlaylistSaveListener {

    /**
     * Called once per OK press with the dialog's two texts.
     */
    void onPlaylistAdded(String name, String url);
}
