package com.zenvero.live.room.db;

import app.util.TaggedHolder;

import P1.C_2;
import P1.z_2;

import android.content.Context;

import h4.e;

public abstract class AppDatabase extends C_2 {
    public static volatile AppDatabase instance;

    public abstract TaggedHolder notificationDao();

    /**
     * Uses double-checked locking. The volatile field lets other threads see a fully built
     * instance. The application context is passed so that the singleton never holds an activity.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    z_2 builder = e.n(
                            context.getApplicationContext(),
                            AppDatabase.class,
                            "notification_db"
                    );

                    builder.n_3 = false;
                    builder.o = true;
                    instance = (AppDatabase) builder.a();
                }
            }
        }
        return instance;
    }
}
