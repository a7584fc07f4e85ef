/*
 * Concrete Room database behind AppDatabase. It registers notifications as the only table the
 * invalidation tracker watches, hands schema creation and opening to AppDatabaseOpenDelegate, and
 * declares no auto-migrations. It creates its single TaggedHolder DAO lazily and keeps it.
 * clearAllTables empties that same table.
 */
package com.zenvero.live.room.db;

import app.util.TaggedHolder;

import schema.AppDatabaseOpenDelegate;

import androidx.room.RoomOpenDelegate;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile TaggedHolder _notificationDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views, so change
        // notifications cover only the notifications table.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "notifications");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // TaggedHolder is registered with an empty list, meaning it needs no type converters.
        hashMap.put(TaggedHolder.class, Collections.EMPTY_LIST);
        return hashMap;
    }

    @Override
    public final TaggedHolder notificationDao() {
        TaggedHolder notificationDao;
        // Fast path reads the volatile field without a lock. The synchronized block checks again,
        // so concurrent first callers get the same instance.
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            if (this._notificationDao == null) {
                this._notificationDao = new TaggedHolder(0, this);
            }
            notificationDao = this._notificationDao;
        }
        return notificationDao;
    }

    @Override
    public void clearAllTables() {
        performClear(false, "notifications");
    }

    /** For the open delegate: starts the invalidation tracker on the opened connection. */
    public void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
