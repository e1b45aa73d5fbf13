package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pro.sktechnew.MainActivity;
import com.pro.sktechnew.PlaylistActivity;

/**
 * Kind 0 needs a MainActivity target, and every other kind needs a PlaylistActivity. Both branches
 * return true, so the click counts as handled.
 */
public final class MenuItemClickListener
        implements MenuItem.OnMenuItemClickListener {

    public final int           kind;
    public final AppCompatActivity target;

    public MenuItemClickListener(AppCompatActivity target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {

            case 0: {
                ((MainActivity) target).openTelegram();
                return true;
            }

            default: {
                // Open the playlist's link in a viewer app.
                PlaylistActivity playlistActivity = (PlaylistActivity) target;
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    // The tag is parsed as the URI. If no app can view it, a short toast shows the
                    // exception message instead of crashing.
                    browserIntent.setData(Uri.parse(playlistActivity.tag));
                    playlistActivity.startActivity(browserIntent);
                } catch (ActivityNotFoundException error) {
                    Toast.makeText(playlistActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
    }
}
