/*
 * Writes one notification record's read flag into the notifications table through the Room
 * database held by the presenter. It runs on whichever thread calls run.
 */
package tasks;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import adapters.PlaylistItemsAdapter;
import app.util.NotificationRecord;

import com.zenvero.live.room.db.AppDatabase;

/**
 * Kind 8, started on a thread when a notification row is first opened: stores the row as read in
 * the notifications database.
 */
public final class CoverLoader implements Runnable {
    public final PlaylistItemsAdapter presenter;
    public final int kind;
    public final NotificationRecord record;

    public CoverLoader(PlaylistItemsAdapter presenter, int kind, NotificationRecord record) {
        this.presenter = presenter;
        this.kind = kind;
        this.record = record;
    }

    @Override
    public void run() {
        // The cast requires the presenter's database to be an AppDatabase.
        AppDatabase database = (AppDatabase) presenter.database;
        // performBlocking waits for the write to finish, so run belongs on a background thread.
        // The flags ask for a writable connection inside a transaction.
        DBUtil.performBlocking(database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("UPDATE `notifications` SET `read` = ? WHERE `id` = ?");
            try {
                // read is bound as 1 or 0, since SQLite has no boolean type. The finally closes
                // the statement even when step throws.
                statement.bindLong(1, record.read ? 1 : 0);
                statement.bindLong(2, record.id);
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }
}
