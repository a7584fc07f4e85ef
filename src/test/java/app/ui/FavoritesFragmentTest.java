package app.ui;

import static support.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
    @Test
    public void savedFavouritesShowAndALongPressRemovesOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.addFavorite(activity, "News 24", "{\"links\":[]}", null, "custom");
        AppUtils.addFavorite(activity, "Sports One", "[*]sports", null, "m3u");

        FavoritesFragment fragment = new FavoritesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter != null && fragment.binding.recyclerView.getChildCount() == 2);
        assertEquals(View.GONE, fragment.binding.notAvailable.getVisibility());
        assertEquals(false, fragment.binding.swipeRefresh.isRefreshing());

        fragment.filterChannels("zz");
        assertEquals(View.VISIBLE, fragment.binding.notAvailable.getVisibility());
        fragment.filterChannels("");
        assertEquals(2, fragment.adapter.getItemCount());

        fragment.binding.recyclerView.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray stored = AppUtils.loadFavorites(activity);
        assertEquals(1, stored.length());
        assertEquals("Sports One", stored.getJSONObject(0).getString("name"));
        assertEquals(1, fragment.adapter.getItemCount());
    }
}
