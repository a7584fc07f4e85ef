/* Stand-in for androidx.core FontProvider ContentQueryWrapper (a library internal that the shrinker merged into the app under this name). */
package callbacks;

public interface Listener {
    android.database.Cursor query(android.net.Uri uri, String[] projection, String[] selectionArgs);
}
