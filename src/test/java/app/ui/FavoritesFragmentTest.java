/*
 * Checks the phone Favourites list against favourites stored before launch. Both show, a search
 * narrows them, and a long press with confirmation deletes one from both storage and the list. The
 * stub server only backs MainActivity's start, and it is stopped in finally even when an assertion
 * fails.
 */
package app.ui;

import static support.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.zenvero.live.MainActivity;
import com.zenvero.live.StartPhoneTour;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import utils.AppUtils;

/** The phone Favourites tab, opened by its bottom-bar tab behind MainActivity's check. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
    @Test
    public void savedFavouritesShowAndALongPressRemovesOne() throws Exception {
        // Stored before the activity starts, so the tab's first load finds both, in this order.
        AppUtils.addFavorite(RuntimeEnvironment.getApplication(), "News 24", "{\"links\":[]}", null, "custom");
        AppUtils.addFavorite(RuntimeEnvironment.getApplication(), "Sports One", "[*]sports", null, "m3u");
        StubServer server = StubServer.start();
        try {
            MainActivity main = StartPhoneTour.behindTheCheck(StartPhoneTour.served(server));
            // Child 3 of the bottom bar is the Favourites tab.
            main.mainBinding.bottomNavigation.getChildAt(3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            FavoritesFragment fragment = main.favoritesFragment;
            // Waits for two laid-out rows, not just an adapter, so the long press below has a view
            // to act on.
            waitFor(() -> fragment.adapter != null && fragment.binding.recyclerView.getChildCount() == 2);
            assertEquals(View.GONE, fragment.binding.notAvailable.getVisibility());
            assertEquals(false, fragment.binding.swipeRefresh.isRefreshing());

            main.searchItem.expandActionView();
            SearchView search = (SearchView) main.searchItem.getActionView();
            // "zz" matches neither name, so the empty view shows. Clearing the query then restores
            // both.
            search.setQuery("zz", false);
            assertEquals(View.VISIBLE, fragment.binding.notAvailable.getVisibility());
            search.setQuery("", false);
            assertEquals(2, fragment.adapter.getItemCount());

            // Row 0 is News 24: after the removal the store keeps only Sports One, so 2 entries
            // become 1.
            fragment.binding.recyclerView.getChildAt(0).performLongClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            JSONArray stored = AppUtils.loadFavorites(main);
            assertEquals(1, stored.length());
            assertEquals("Sports One", stored.getJSONObject(0).getString("name"));
            assertEquals(1, fragment.adapter.getItemCount());
        } finally {
            server.stop();
        }
    }
}
