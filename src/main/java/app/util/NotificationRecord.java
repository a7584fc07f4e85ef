/*
 * Holds one notifications row as QueryCallable reads it: text columns that may be null, a read
 * flag, a time used for newest-first order, and a row id set after construction.
 */
package app.util;

/**
 * Only id and read can change after construction. id starts at zero.
 */
public final class NotificationRecord {
    public final String title;

    public final String message;

    public final String image;

    public final String url;

    public int id;

    public boolean read;

    public final long time;

    public NotificationRecord(String title, String message, String image, String url, boolean read, long time) {
        this.title = title;
        this.message = message;
        this.image = image;
        this.url = url;
        this.read = read;
        this.time = time;
    }
}
