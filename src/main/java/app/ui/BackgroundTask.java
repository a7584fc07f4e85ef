/*
 * Moves notification loading off the main thread and back. Mode 0 runs on a worker thread: it
 * reads the list through Room's performBlocking, stores it in fragment.items, and posts a mode 1
 * task to the activity's UI thread. Mode 1 calls refreshList. Any other mode runs the other query
 * as a write inside a transaction and discards its result.
 */
package app.ui;

import app.util.QueryCallable;
import app.util.TaggedHolder;

import com.zenvero.live.room.db.AppDatabase_Impl;

import java.util.List;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public final NotificationsFragment fragment;

    public BackgroundTask(NotificationsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                NotificationsFragment fragment = this.fragment;
                TaggedHolder notificationDao =
                        fragment.database.notificationDao();
                QueryCallable callable = new QueryCallable(
                        0
                );
                // The flags mean read-only and no transaction. The result must be stored before
                // the UI task is posted, because refreshList reads items.
                fragment.items = (List) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) notificationDao.payload, true, false, callable);
                fragment.requireActivity().runOnUiThread(new BackgroundTask(
                        fragment, 1
                ));
                break;
            }
            case 1:
                this.fragment.refreshList();
                break;
            default: {
                TaggedHolder notificationDao =
                        fragment.database.notificationDao();
                QueryCallable callable = new QueryCallable(
                        1
                );
                androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) notificationDao.payload, false, true, callable);
                break;
            }
        }
    }
}
