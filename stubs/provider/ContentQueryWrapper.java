// Stand-in for androidx.core.provider.FontProvider.ContentQueryWrapper (private; query specialised to
// the "query = ?" selection).
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
