/*
 * Tells Room how to build, drop and open the single-table notifications database. Room calls
 * createAllTables on a fresh file, onOpen after each open, and the migrate hooks around a version
 * change. The identity hash written into room_master_table is what Room compares on later opens,
 * so it must match HASH; changing the table therefore needs a new hash and version.
 */
package schema;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.zenvero.live.room.db.AppDatabase_Impl;

/**
 * The open delegate of the notifications database (Room 2.7 shape): the table `notifications`
 * holds the rows read as app.util.NotificationRecord (id, title, message, image, url, read and
 * time, each column in the field of the same name).
 */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * The same hash is passed as both identity hash and legacy identity hash.
     */
    public static final String HASH = "3b5f0c1e6d2a4f8b9c7e1a2d4b6c8e0f";
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        // Schema version 1; a file at another version goes through Room's migration or fallback
        // handling before onOpen.
        super(1, HASH, HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `image` TEXT, `url` TEXT, `read` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps one row, with id 42, holding the identity hash; INSERT OR REPLACE keeps it a
        // single row across repeated creates.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the notifications table is dropped; the master table is left as it is.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notifications`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // The invalidation tracker is started on each open so that observers hear about writes to
        // notifications.
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Room's FTS sync triggers are dropped before migrating so that a migration does not run
        // against them.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
