/*
 * Tests the phone notifications screen on rows written straight into the app database before
 * MainActivity starts, then opened from the toolbar. The first test covers newest-first order, the
 * unread mark, the details dialog, search and leaving with back. The second covers delete-all
 * behind its confirmation. Test inserts and reads go through a one-thread executor. Writes the
 * screen makes itself are polled for with waitFor.
 */
package app.ui;

import static support.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.zenvero.live.MainActivity;
import com.zenvero.live.StartPhoneTour;
import com.zenvero.live.room.db.AppDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.listeners.DetailsDialog;
import app.resources.ViewIds;
import app.util.NotificationRecord;
import app.util.QueryCallable;
import stubs.StubServer;

/** The phone Notifications screen, opened by MainActivity's toolbar item behind its check, on stored records. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {
    private StubServer server;
    private MainActivity main;
    /**
     * The instance from AppDatabase.getInstance, kept so it can be closed after the test.
     */
    private AppDatabase db;

    @After
    public void closeDb() {
        if (server != null) server.stop();
        if (db != null) db.close();
        // Clears the static singleton, so the next test's getInstance builds a new database
        // instead of reusing this closed one.
        AppDatabase.instance = null;
    }

    /** Room refuses the main thread: database calls run on a worker thread. */
    private static <T> T off(java.util.concurrent.Callable<T> call) throws Exception {
        // A fresh single-thread executor per call. submit().get() blocks until the call ends and
        // rethrows any failure inside an ExecutionException, and shutdown lets the thread end.
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    private void insert(String title, String message, boolean read, long time) throws Exception {
        // The false/true flags ask for a writable connection inside a transaction, so each row is
        // committed when the block returns.
        off(() -> DBUtil.performBlocking(db, false, true, connection -> {
            SQLiteStatement st = connection.prepare("INSERT INTO notifications (title, message, image, url, read, time) VALUES (?,?,?,?,?,?)");
            try {
                // Parameters bind from 1 in column order. image gets an empty string and url gets
                // "no" for every row.
                st.bindText(1, title);
                st.bindText(2, message);
                st.bindText(3, "");
                st.bindText(4, "no");
                // SQLite has no boolean type, so read is stored as 1 or 0.
                st.bindLong(5, read ? 1 : 0);
                st.bindLong(6, time);
                st.step();
            } finally {
                // Closing in finally releases the statement even if step throws.
                st.close();
            }
            return null;
        }));
    }

    private List<NotificationRecord> rows() {
        try {
            // A read-only call outside a transaction; the rows come back in the order
            // QueryCallable(0) returns them.
            return off(() -> (List<NotificationRecord>) DBUtil.performBlocking(db, true, false, new QueryCallable(0)));
        } catch (Exception e) {
            // Turns a checked failure into an AssertionError, so rows() can be used inside lambdas
            // that cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Three stored notifications, then MainActivity's toolbar item opens them. */
    private NotificationsFragment show() throws Exception {
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Insertion order differs from time order. Newest first gives Match tonight (3000), Update
        // ready (2000), Old news (1000).
        insert("Old news", "first message", true, 1000L);
        insert("Match tonight", "second message", false, 3000L);
        insert("Update ready", "third message", false, 2000L);
        // The rows exist before the activity starts, so the screen's first load sees all three.
        server = StubServer.start();
        main = StartPhoneTour.behindTheCheck(StartPhoneTour.served(server));
        ((Toolbar) main.toolbarBinding.second).getMenu().performIdentifierAction(ViewIds.notifications, 0);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment fragment = main.notificationsFragment;
        RecyclerView list = (RecyclerView) fragment.binding.recyclerView;
        // All three rows must be laid out before title() and the clicks can reach them by child
        // index.
        waitFor(() -> fragment.adapter != null && list.getChildCount() == 3);
        return fragment;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(ViewIds.title_txt)).getText().toString();
    }

    @Test
    public void rowsShowNewestFirstOverTheTabsATapMarksReadAndBackUncoversThem() throws Exception {
        NotificationsFragment fragment = show();
        RecyclerView list = (RecyclerView) fragment.binding.recyclerView;
        assertEquals("Notifications", ((TextView) main.toolbarBinding.third).getText().toString());
        assertEquals(View.VISIBLE, main.fragmentsBinding.notificationsContainer.getVisibility());
        assertEquals(View.GONE, ((View) main.mainBinding.bottomNavigation).getVisibility());

        assertEquals("Match tonight", title(list, 0));
        assertEquals("Update ready", title(list, 1));
        assertEquals("Old news", title(list, 2));
        // The read view marks unread rows. It shows on Match tonight and is hidden on Old news,
        // which was inserted as read.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(ViewIds.read).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(ViewIds.read).getVisibility());

        list.getChildAt(0).performClick();
        DetailsDialog dialog = (DetailsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Match tonight", ((TextView) dialog.findViewById(ViewIds.title_txt)).getText().toString());
        assertEquals("second message", ((TextView) dialog.findViewById(ViewIds.body_txt)).getText().toString());
        // Opening the details clears the mark in the view at once. The stored flag follows later,
        // hence the wait.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(ViewIds.read).getVisibility());
        waitFor(() -> rows().get(0).read);

        main.searchItem.expandActionView();
        ((SearchView) main.searchItem.getActionView()).setQuery("third", false);
        // Only Update ready's message contains "third". Clearing the query brings all three back.
        assertEquals(1, fragment.adapter.getItemCount());
        ((SearchView) main.searchItem.getActionView()).setQuery("", false);
        assertEquals(3, fragment.adapter.getItemCount());

        main.onBackPressed();
        // Back leaves the notifications screen and restores the title, the container and the
        // bottom bar that it had changed.
        assertFalse(main.notificationsSelected);
        assertEquals(main.getString(core.AppStrings.app_name), ((TextView) main.toolbarBinding.third).getText().toString());
        assertEquals(View.GONE, main.fragmentsBinding.notificationsContainer.getVisibility());
        assertEquals(View.VISIBLE, ((View) main.mainBinding.bottomNavigation).getVisibility());
    }

    @Test
    public void deleteAllEmptiesTheListAfterTheConfirmation() throws Exception {
        NotificationsFragment fragment = show();

        assertEquals(View.VISIBLE, fragment.binding.root.findViewById(ViewIds.delete_all_label).getVisibility());
        fragment.binding.actionButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Still three rows while the dialog is open: nothing is deleted before the positive
        // button.
        assertEquals(3, rows().size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The view empties as soon as the deletion is confirmed. The stored rows are then polled,
        // and after that the fragment's own list is checked.
        assertEquals(View.VISIBLE, fragment.binding.emptyView.getVisibility());
        assertEquals(View.GONE, fragment.binding.actionButton.getVisibility());
        assertEquals(View.GONE, fragment.binding.root.findViewById(ViewIds.delete_all_label).getVisibility());
        waitFor(() -> rows().isEmpty());
        assertTrue(fragment.items.isEmpty());
    }
}
