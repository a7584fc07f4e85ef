/*
 * Drives the TV screens end to end under Robolectric against a local stub server. Each test starts
 * a fresh server and TvActivity, reaches a screen by clicks or by D-pad keys sent to the fragment,
 * and asserts on adapters, chips and started intents. Loads finish off the main thread, so helpers
 * poll visible state such as the progress bar, while idle() runs queued main-looper work between
 * steps. The server records requests, which lets tests check the paths and headers the app sent.
 */
package app.events;

import static support.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.zenvero.live.tv.TvActivity;
import com.zenvero.live.tv.TvActivityTest;
import com.zenvero.live.tv.TvPlayerActivity;
import com.zenvero.live.tv.TvPlaylistActivity;
import com.zenvero.live.tv.TvPlaylistActivityTest;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.playlist.CategoryViewHolder;
import app.playlist.ChannelViewHolder;
import channels.Channel;
import channels.Event;
import events.TvCategoriesFragment;
import stubs.StubServer;
import utils.AppUtils;

/**
 * The TV channel grid, sports list and favourites, reached as a user reaches them: from TvActivity's
 * top bar and category cards, and from a stored playlist in TvPlaylistActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TvListsTest {
    /**
     * Fresh per test and stopped in stop(), so no request log carries over between tests.
     */
    private StubServer server;
    private TvActivity tv;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        tv = TvActivityTest.open(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Robolectric's paused main looper runs posted work only when asked. This runs everything due
     * now, but not tasks delayed into the future.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the category card of that name on the categories screen; the grid it opens, loaded. */
    private TvChannelsFragment category(String name) throws Exception {
        ((View) tv.topBarViews.cats_btn).performClick();
        // Lets the click's fragment transaction run, so categoriesFragment and its list are in
        // place.
        idle();
        TvCategoriesFragment categories = tv.categoriesFragment;
        // A linear search by name over the adapter's categories. The index it finds then picks the
        // view holder.
        int i = 0;
        while (!name.equals(((Channel) categories.adapter.categories.get(i)).name)) i++;
        ((CategoryViewHolder) categories.recyclerView.findViewHolderForAdapterPosition(i)).card.performClick();
        idle();
        // After the card click, currentFragment must be the channel grid, or the cast fails.
        TvChannelsFragment grid = (TvChannelsFragment) tv.currentFragment;
        // Loading ends off the main thread, so this polls until the progress bar is gone rather
        // than idling once.
        waitFor(() -> grid.binding.progress.getVisibility() == View.GONE);
        return grid;
    }

    /** Taps the first stored playlist in TvPlaylistActivity; the grid it opens, loaded. */
    private static TvChannelsFragment storedPlaylist(TvPlaylistActivity playlists) throws Exception {
        // Row 0 is the first stored playlist. Each test here saves at most one before opening the
        // activity.
        TvPlaylistActivityTest.row(playlists, 0).card.performClick();
        idle();
        TvChannelsFragment grid = playlists.channelsFragment;
        waitFor(() -> grid.binding.progress.getVisibility() == View.GONE);
        return grid;
    }

    /** The link a grid channel plays first. */
    private static String firstLink(Object channel) throws Exception {
        // links is a JSON object string with a links array. This takes the link field of entry 0
        // and throws if the array is empty.
        return new JSONObject(((Event) channel).links).getJSONArray("links").getJSONObject(0).getString("link");
    }

    private static String chipTexts(TvChannelsFragment fragment) {
        // Appends each chip's text plus a comma in child order, so three chips read
        // "All,Sports,News,". That order is what ties a chip index to its label in the tests.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < fragment.binding.playlistChipGroup.getChildCount(); i++) {
            texts.append(((Chip) fragment.binding.playlistChipGroup.getChildAt(i)).getText()).append(',');
        }
        return texts.toString();
    }

    /** Detaches and attaches the fragment, as a back stack does: its view is built anew. */
    private void recreateView(Fragment fragment) {
        // commitNow applies each step at once: detach destroys the view before attach builds a new
        // one, so the next assertion sees the rebuilt view.
        tv.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        tv.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** Holds OK for 500 ms on a TV screen, then confirms the favourite dialog with the D-pad. */
    private static void holdOkAndConfirm(TvBaseFragment fragment) {
        // Only the key-down is sent here; the release comes later, through the dialog.
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // Advances the looper clock by 500 ms and runs tasks posted with delays up to then, so the
        // favourite dialog is open before any release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The OK release reaches the dialog first and is dropped; the next OK clicks "Yes".
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // Lets the work posted by the confirmation finish before the caller asserts.
        idle();
    }

    @Test
    public void storedM3uPlaylistFillsGridWithItsHeadersAndChipsFilterAndOkPlays() throws Exception {
        // The "|X-Client=tv-test" suffix on the saved URL is checked below as a header on the
        // playlist request itself.
        AppUtils.savePlaylist(tv, "Sports", server.url() + "playlists/sports.m3u|X-Client=tv-test", "", "");
        // setup() takes the activity through create, start and resume, so its stored-playlist rows
        // are laid out for the tap.
        TvPlaylistActivity playlists = Robolectric.buildActivity(TvPlaylistActivity.class).setup().get();
        TvChannelsFragment fragment = storedPlaylist(playlists);

        assertEquals(4, fragment.adapter.getItemCount());
        // Two groups give three chips, with All first.
        assertEquals("All,Sports,News,", chipTexts(fragment));
        assertEquals(View.VISIBLE, fragment.binding.playlistScroll.getVisibility());
        // Finds the playlist fetch among the recorded requests; get() fails the test if that fetch
        // was never made.
        StubServer.Request request = server.requests.stream()
                .filter(r -> r.path.equals("/playlists/sports.m3u")).findFirst().get();
        assertEquals("tv-test", request.header("X-Client"));
        // An entry's headers, from its URL suffix or an #EXTVLCOPT line, travel with its link.
        assertEquals(server.url() + "streams/sports1.m3u8|User-Agent=ZenveroTest/1.0&referer=" + server.url(),
                firstLink(fragment.adapter.channels.get(0)));
        // This entry has no referer, so only the User-Agent follows the '|'.
        assertEquals(server.url() + "streams/arena.m3u8|User-Agent=ZenveroTest/1.0", firstLink(fragment.adapter.channels.get(1)));

        ((Chip) fragment.binding.playlistChipGroup.getChildAt(2)).setChecked(true);
        // Checking chip 2, News, filters the grid to that group: 4 entries under All become 2.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("News", ((Event) fragment.adapter.channels.get(0)).group);

        // Settles layout so the grid has a selected row for OK to act on.
        idle();
        // A full press: down then up of the centre key plays the selected entry, which is position
        // 0 after the filter.
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        fragment.onKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent intent = shadowOf(playlists).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Event first = (Event) fragment.adapter.channels.get(0);
        assertEquals(first.name, intent.getStringExtra("title"));
        // The defaults -1 and, below, true differ from the expected values, so a missing extra
        // fails the check.
        assertEquals(0, intent.getIntExtra("position", -1));
        assertFalse(intent.getBooleanExtra("isEncoded", true));
        // The links extra has the same shape as Event.links. Its entry 0 must be named "Link 1"
        // and carry the grid's first link, header suffix included.
        JSONObject link = new JSONObject(intent.getStringExtra("links")).getJSONArray("links").getJSONObject(0);
        assertEquals("Link 1", link.getString("name"));
        assertEquals(firstLink(first), link.getString("link"));
    }

    @Test
    public void aSecondCategorySwitchesTheGridToTheXtreamPanelMergedWithItsCategories() throws Exception {
        TvChannelsFragment fragment = category("Sports");
        assertEquals(4, fragment.adapter.getItemCount());
        // UP from the first row goes to the chips; RIGHT twice checks "News".
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        // chipIndex counts from All at 0, so two RIGHT steps from All land on index 2.
        assertEquals(2, fragment.chipIndex);
        assertEquals(2, fragment.adapter.getItemCount());
        // DOWN from the chips returns focus to the grid, which is zone 2.
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, fragment.focusZone);
        // UP from the chips reaches the header buttons, where a further UP stays.
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, fragment.focusZone);

        // BACK returns to the categories screen, and the grid fragment is kept for the next
        // category.
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The same fragment instance now shows IPTV, so its state must reset: title, three items,
        // and chips back at All.
        assertSame(fragment, category("IPTV"));
        assertEquals("IPTV", fragment.binding.title.getText().toString());
        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals("All,Sports,News,", chipTexts(fragment));
        assertEquals(0, fragment.chipIndex);
        assertTrue(((Chip) fragment.binding.playlistChipGroup.getChildAt(0)).isChecked());

        // All three channels are on screen, so LEFT on the first one selects the last directly.
        idle();
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(2, fragment.adapter.selectedPosition);
        // RIGHT on the last item wraps back round to position 0.
        fragment.onKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, fragment.adapter.selectedPosition);

        ((Chip) fragment.binding.playlistChipGroup.getChildAt(1)).setChecked(true);
        // Chip 1, Sports, narrows the three items to two. Their first links start with the stub's
        // panel live path.
        assertEquals(2, fragment.adapter.getItemCount());
        String link = firstLink(fragment.adapter.channels.get(0));
        assertTrue(link, link.startsWith(server.url() + "xtream/live/demo/demo123/"));

        // A recreated view shows the held list.
        recreateView(fragment);
        // The rebuilt RecyclerView gets the fragment's existing adapter instance, not a new one.
        assertSame(fragment.adapter, fragment.binding.recyclerView.getAdapter());
    }

    @Test
    public void storedXtreamPlaylistWithAWrongPasswordShowsErrorState() throws Exception {
        // Saved with the stub's base URL and a login pair that the test expects to be refused.
        AppUtils.savePlaylist(tv, "Panel", server.url(), "demo", "wrong");
        TvChannelsFragment fragment = storedPlaylist(Robolectric.buildActivity(TvPlaylistActivity.class).setup().get());

        assertEquals(View.VISIBLE, fragment.binding.notAvailable.getVisibility());
        assertEquals(View.GONE, fragment.binding.recyclerView.getVisibility());
        // No adapter is built on this failure; only the error view is shown.
        assertEquals(null, fragment.adapter);
    }

    @Test
    public void favouriteAddedFromGridShowsInFavouritesAndCanBeRemoved() throws Exception {
        TvChannelsFragment grid = category("Sports");
        // Lets the grid select its first row, which is the row the hold acts on.
        idle();
        holdOkAndConfirm(grid);
        Event chosen = (Event) grid.adapter.channels.get(0);
        // The flag is clear again once the dialog's answer has been handled.
        assertFalse(grid.adapter.awaitingFavoriteResult);

        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ((View) tv.topBarViews.fav_btn).performClick();
        idle();
        TvFavoriteFragment favorites = tv.favoritesFragment;
        // Favourites load off the main thread, and the adapter appears only when that load ends.
        waitFor(() -> favorites.adapter != null);
        assertEquals(1, favorites.adapter.getItemCount());
        assertEquals(chosen.name, ((Event) favorites.adapter.channels.get(0)).name);
        // Name and links both match, so the favourite keeps the full link JSON, not just the name.
        assertEquals(chosen.links, ((Event) favorites.adapter.channels.get(0)).links);

        // A recreated view shows the held list without fetching it again.
        recreateView(favorites);
        assertSame(favorites.adapter, ((RecyclerView) favorites.binding.second).getAdapter());
        // Still one item, so the recreated view neither reloaded nor duplicated the list.
        assertEquals(1, favorites.adapter.getItemCount());

        idle();
        // On an existing favourite, the same hold-and-confirm removes it.
        holdOkAndConfirm(favorites);
        assertEquals(0, AppUtils.loadFavorites(tv).length());
        // Pull to refresh reloads the list, which is now empty.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) favorites.binding.third;
        // SwipeRefreshLayout keeps its listener in the private mListener field, and setRefreshing
        // does not call it. The test therefore reads the field reflectively and triggers a refresh
        // as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // first is the empty state and second is the list. With no favourites left, the empty
        // state shows and the list hides.
        waitFor(() -> ((View) favorites.binding.first).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((View) favorites.binding.second).getVisibility());
    }

    @Test
    public void sportsListLoadsTheServedApiAndACardStartsOnItsFirstLink() throws Exception {
        ((View) tv.topBarViews.sports_btn).performClick();
        idle();
        TvSportsFragment fragment = tv.sportsFragment;
        // Waits for the sports fetch to finish and build the adapter.
        waitFor(() -> fragment.adapter != null);

        // The third entry of the list is not visible.
        assertEquals(2, fragment.adapter.getItemCount());
        // Arena Live comes first, so the card tapped below at position 1 is Sports One.
        assertEquals("Arena Live", ((Event) fragment.adapter.channels.get(0)).name);
        assertEquals("custom", ((Event) fragment.adapter.channels.get(0)).type);
        assertEquals(View.GONE, ((View) fragment.binding.progress).getVisibility());
        // Confirms the list came from the stub's /sports.json.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/sports.json")));

        ((ChannelViewHolder) ((RecyclerView) fragment.binding.recyclerView).findViewHolderForAdapterPosition(1)).card.performClick();
        // The click starts the player with no dialog in between, so the intent is read straight
        // away.
        Intent player = shadowOf(tv).getNextStartedActivity();
        assertEquals("Sports One", player.getStringExtra("title"));
        assertEquals(0, player.getIntExtra("position", -1));
    }
}
