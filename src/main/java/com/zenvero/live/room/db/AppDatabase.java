/*
 * Gives one shared Room database file, notification_db, created on first request with
 * double-checked locking on the volatile instance field.
 */
package com.zenvero.live.room.db;

import app.util.TaggedHolder;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import android.content.Context;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    public abstract TaggedHolder notificationDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Uses the application context, so the shared instance holds no reference to
                    // the caller's Activity.
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                            context.getApplicationContext(),
                            AppDatabase.class,
                            "notification_db"
                    );

                    // When the schema version changes and no migration exists, tables are dropped
                    // and recreated in either direction, so stored rows are lost instead of
                    // opening failing.
                    builder.fallbackToDestructiveMigration();
                    builder.fallbackToDestructiveMigrationOnDowngrade();
                    instance = builder.build();
                }
            }
        }
        return instance;
    }
}
