package app.events;

import static support.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.zenvero.live.tv.TvPlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import channels.Event;
import stubs.StubServer;
import utils.AppUtils;
import viewmodels.PlaylistParams;

/** The TV channel grid, sports list and favourites, hosted in a plain FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class TvListsTest {
    private StubServer server;
    private FragmentActivity host;
    private int containerId;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.getEditor(host).putString("api_host", server.url()).commit();
        FrameLayout container = new FrameLayout(host);
        containerId = View.generateViewId();
        container.setId(containerId);
        host.setContentView(container);
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T extends Fragment> T show(T fragment) {
        host.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        return fragment;
    }


    private TvChannelsFragment channels(String source) throws Exception {
        PlaylistParams params = new ViewModelProvider(host).get(PlaylistParams.class);
        params.title = "Test";
        params.category = "m3u";
        params.source = source;
        TvChannelsFragment fragment = show(new TvChannelsFragment());
        waitFor(() -> fragment.binding.progress.getVisibility() == View.GONE);
        return fragment;
    }

    private static String chipTexts(TvChannelsFragment fragment) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < fragment.binding.playlistChipGroup.getChildCount(); i++) {
            texts.append(((Chip) fragment.binding.playlistChipGroup.getChildAt(i)).getText()).append(',');
        }
        return texts.toString();
    }

    /** Holds OK for 500 ms on a TV screen, then confirms the favourite dialog with the D-pad. */
    private static void holdOkAndConfirm(TvBaseFragment fragment) {
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The OK release reaches the dialog first and is dropped; the next OK clicks "Yes".
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void m3uSourceFillsGridAndChipsFilterAndOkPlays() throws Exception {
        TvChannelsFragment fragment = channels(server.url() + "playlists/sports.m3u|X-Client=tv-test");

        assertEquals(4, fragment.adapter.getItemCount());
        assertEquals("All,Sports,News,", chipTexts(fragment));
        assertEquals(View.VISIBLE, fragment.binding.playlistScroll.getVisibility());
        StubServer.Request request = server.requests.stream()
                .filter(r -> r.path.equals("/playlists/sports.m3u")).findFirst().get();
        assertEquals("tv-test", request.header("X-Client"));

        ((Chip) fragment.binding.playlistChipGroup.getChildAt(2)).setChecked(true);
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("News", ((Event) fragment.adapter.channels.get(0)).extra);

        shadowOf(Looper.getMainLooper()).idle();
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        fragment.onKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Event first = (Event) fragment.adapter.channels.get(0);
        assertEquals(first.name, intent.getStringExtra("title"));
        assertEquals(0, intent.getIntExtra("position", -1));
        assertFalse(intent.getBooleanExtra("isEncoded", true));
        JSONObject link = new JSONObject(intent.getStringExtra("links")).getJSONArray("links").getJSONObject(0);
        assertEquals("Link 1", link.getString("name"));
        assertTrue(link.getString("link").startsWith(server.url() + "streams/"));
    }

    @Test
    public void xtreamSourceMergesStreamsWithCategories() throws Exception {
        TvChannelsFragment fragment = channels(server.url() + "player_api.php?username=demo&password=demo123/[");

        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals("All,Sports,News,", chipTexts(fragment));
        ((Chip) fragment.binding.playlistChipGroup.getChildAt(1)).setChecked(true);
        assertEquals(2, fragment.adapter.getItemCount());
        String link = new JSONObject(((Event) fragment.adapter.channels.get(0)).links)
                .getJSONArray("links").getJSONObject(0).getString("link");
        assertTrue(link, link.startsWith(server.url() + "live/demo/demo123/"));
    }

    @Test
    public void setChannelSourceSwitchesToAnotherSourceAndDpadWrapsOnAShortGrid() throws Exception {
        TvChannelsFragment fragment = channels(server.url() + "playlists/sports.m3u");
        // UP from the first row goes to the chips; RIGHT twice checks "News".
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, fragment.chipIndex);
        assertEquals(2, fragment.adapter.getItemCount());
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, fragment.focusZone);

        fragment.setChannelSource("Panel", server.url() + "player_api.php?username=demo&password=demo123/[", "m3u");
        waitFor(() -> fragment.binding.progress.getVisibility() == View.GONE);
        assertEquals("Panel", fragment.binding.title.getText().toString());
        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals(0, fragment.chipIndex);
        assertTrue(((Chip) fragment.binding.playlistChipGroup.getChildAt(0)).isChecked());

        // All three channels are on screen, so LEFT on the first one selects the last directly.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(2, fragment.adapter.selectedPosition);
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, fragment.adapter.selectedPosition);
    }

    @Test
    public void wrongXtreamPasswordShowsErrorState() throws Exception {
        TvChannelsFragment fragment = channels(server.url() + "player_api.php?username=demo&password=wrong/[");

        assertEquals(View.VISIBLE, fragment.binding.notAvailable.getVisibility());
        assertEquals(View.GONE, fragment.binding.recyclerView.getVisibility());
        assertEquals(null, fragment.adapter);
    }

    @Test
    public void favouriteAddedFromGridShowsInFavouritesAndCanBeRemoved() throws Exception {
        TvChannelsFragment grid = channels(server.url() + "playlists/sports.m3u");
        shadowOf(Looper.getMainLooper()).idle();
        holdOkAndConfirm(grid);
        Event chosen = (Event) grid.adapter.channels.get(0);
        assertFalse(grid.adapter.awaitingFavoriteResult);

        TvFavoriteFragment favorites = show(new TvFavoriteFragment());
        waitFor(() -> favorites.adapter != null);
        assertEquals(1, favorites.adapter.getItemCount());
        assertEquals(chosen.name, ((Event) favorites.adapter.channels.get(0)).name);
        assertEquals(chosen.links, ((Event) favorites.adapter.channels.get(0)).links);

        shadowOf(Looper.getMainLooper()).idle();
        holdOkAndConfirm(favorites);
        assertEquals(0, AppUtils.loadFavorites(host).length());
        // Pull to refresh reloads the list, which is now empty.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) favorites.binding.y;
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> ((View) favorites.binding.w).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((View) favorites.binding.x).getVisibility());
    }

    @Test
    public void sportsListLoadsFromApiRelativeToHost() throws Exception {
        TvSportsFragment fragment = new TvSportsFragment();
        Bundle args = new Bundle();
        args.putString("api", "sports.json");
        fragment.setArguments(args);
        show(fragment);
        waitFor(() -> fragment.adapter != null);

        // The third entry of the list is not visible.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("Arena Live", ((Event) fragment.adapter.channels.get(0)).name);
        assertEquals("custom", ((Event) fragment.adapter.channels.get(0)).type);
        assertEquals(View.GONE, ((View) fragment.binding.progress).getVisibility());
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/sports.json")));
    }
}
