/* Stand-in for datatransport SchemaManager (a library internal that the shrinker merged into the app under this name). */
package persistence;

public class EventDatabaseHelper {
    public static int schemaVersion = 1;

    /**
     * Ignores its arguments and opens no database, unlike datatransport's SchemaManager, which is
     * an SQLiteOpenHelper.
     */
    public EventDatabaseHelper(int version, android.content.Context context, String name) {
    }
}
