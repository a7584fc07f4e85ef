/*
 * Runs one notifications statement on a connection supplied by the caller and returns the result
 * as an Object: null after a delete, an ArrayList of NotificationRecord after a read. Every
 * prepared statement is closed in a finally block, so a failing step still releases it.
 */
package app.util;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The notifications queries run through DBUtil.performBlocking: kind 0 reads every row, newest
 * first, as NotificationRecords; kind 1 deletes every row.
 */
public final class QueryCallable implements Function1<SQLiteConnection, Object> {
    public final int kind;

    public QueryCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // Any kind other than 1 falls through to the read.
        if (kind == 1) {
            SQLiteStatement statement = connection.prepare("DELETE FROM `notifications`");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        }
        SQLiteStatement statement = connection.prepare(
                "SELECT `id`, `title`, `message`, `image`, `url`, `read`, `time` FROM `notifications` ORDER BY `time` DESC, `id` DESC");
        try {
            ArrayList<NotificationRecord> records = new ArrayList<>();
            while (statement.step()) {
                NotificationRecord record = new NotificationRecord(text(statement, 1), text(statement, 2), text(statement, 3),
                        text(statement, 4), statement.getLong(5) != 0, statement.getLong(6));
                // The id column is read as a long and narrowed to int, because the record's id
                // field is an int.
                record.id = (int) statement.getLong(0);
                records.add(record);
            }
            return records;
        } finally {
            statement.close();
        }
    }

    private static String text(SQLiteStatement statement, int column) {
        // Checks for NULL first, so a NULL column becomes a Java null instead of being read as
        // text.
        return statement.isNull(column) ? null : statement.getText(column);
    }
}
