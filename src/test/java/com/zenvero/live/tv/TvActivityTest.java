/*
 * Exercises TvActivity's event grid, status and category chips, search, categories screen, drawer,
 * D-pad navigation and favourites after opening it the way the splash does, with app.json from a
 * fresh StubServer for each test. The static open helper stores the server as api_host, parses the
 * served app.json into the intent's AppDetail, sets the activity up and idles. key sends a down
 * and up pair and then idles too, so the assertions that follow see the posted UI updates. Most
 * tests read the events fragment captured right after opening.
 */
package com.zenvero.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Waits.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.events.EventsFragment;
import app.events.TvChannelsFragment;
import app.listeners.TelegramDialog;
import app.playlist.BaseEventHolder;
import app.playlist.CategoryViewHolder;
import app.playlist.SourceViewHolder;
import app.resources.ColorIds;
import app.resources.ViewIds;
import channels.AppDetail;
import channels.Category;
import channels.Channel;
import channels.Event;
import channels.Match;
import com.google.android.material.navigation.NavigationView;
import events.TvCategoriesFragment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import utils.AppUtils;

/** TvActivity opened as the splash opens it, with the AppDetail of the served app.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TvActivityTest {
    private StubServer server;
    private TvActivity tv;
    /**
     * Captured once after opening; tests that switch screens still read this same fragment.
     */
    private EventsFragment events;

    @Before
    public void open() throws Exception {
        server = StubServer.start();
        tv = open(server);
        events = tv.eventsFragment;
    }

    /** TvActivity as the splash opens it: the api_host set, app.json as the server serves it. */
    public static TvActivity open(StubServer server) throws Exception {
        // commit is synchronous, so the host is stored before TvActivity is created.
        AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", server.url()).commit();
        // new String without a charset decodes the body with the platform default.
        AppDetail detail = AppDetail.parse(new String(new URL(server.url() + "app.json").openStream().readAllBytes()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class).putExtra("appDetail", detail);
        TvActivity tv = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        idle();
        return tv;
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void idle() {
        // Runs all work queued on the main looper, so posted UI updates land before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void key(int code) {
        // Both ACTION_DOWN and ACTION_UP pass through dispatchKeyEvent, so a handler that acts on
        // either one sees a complete press.
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        // Every grid item is cast to Match, so the grid is expected to hold only Match items.
        for (Object m : events.eventAdapter.items) out.add(((Match) m).title);
        return out;
    }

    @Test
    public void eventsOpenOnLiveWithTheStatusCounts() {
        assertEquals("Welcome to Zenvero Live", events.chipBinding.messageTxt.getText().toString());
        // The six served events split into 2 live, 1 upcoming and 3 recent, and 2 + 1 + 3 gives
        // the All count of 6.
        assertEquals("All (6)", events.chipBinding.chipAll.getText().toString());
        assertEquals("Live (2)", events.chipBinding.chipLive.getText().toString());
        assertEquals("Upcoming (1)", events.chipBinding.chipUpcoming.getText().toString());
        assertEquals("Recent (3)", events.chipBinding.chipRecent.getText().toString());
        // Live is the checked chip on opening, so only the two live events fill the grid.
        assertTrue(events.chipBinding.chipLive.isChecked());
        assertEquals(List.of("North FC", "Title Fight Night"), titles());
        // Both live cards are laid out as children of the grid.
        assertEquals(2, ((RecyclerView) events.binding.second).getChildCount());
        List<String> chips = new ArrayList<>();
        for (Object c : events.chipAdapter.items) chips.add(((Category) c).name);
        // All is the first category chip, ahead of the four served categories.
        assertEquals(List.of("All", "Cricket", "Football", "Basketball", "Boxing"), chips);
    }

    @Test
    public void statusChipThenCategoryChipFilterTheGrid() {
        // Recent lists the three ended events.
        events.chipBinding.chipRecent.performClick();
        idle();
        assertEquals(List.of("Eastern XI", "Harbour Town", "Northern Stars"), titles());

        // Chip position 0 is All, so position 1 is Cricket; clicking it narrows Recent to the
        // cricket events and recounts every status chip for Cricket alone.
        SourceViewHolder cricket = (SourceViewHolder) events.chipBinding.eventTypeRv.findViewHolderForAdapterPosition(1);
        cricket.card.performClick();
        idle();
        assertEquals(List.of("Eastern XI", "Northern Stars"), titles());
        // The category's own counts: two ended cricket events, none live or upcoming.
        assertEquals("All (2)", events.chipBinding.chipAll.getText().toString());
        assertEquals("Upcoming (0)", events.chipBinding.chipUpcoming.getText().toString());
        assertEquals("Recent (2)", events.chipBinding.chipRecent.getText().toString());
    }

    @Test
    public void searchFieldFiltersTheShownEvents() {
        ((View) tv.topBarViews.search_btn).performClick();
        EditText search = (EditText) tv.topBarViews.search_view;
        // The search button reveals the search field, which filters the grid as its text changes.
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("heavyweight");
        idle();
        assertEquals(List.of("Title Fight Night"), titles());
        search.setText("nobody");
        // No event matches nobody, and binding.first is then visible.
        assertEquals(View.VISIBLE, ((View) events.binding.first).getVisibility());
        search.setText("");
        // Clearing the text brings back the Live list from before the search.
        assertEquals(List.of("North FC", "Title Fight Night"), titles());
        // Back closes the search field before leaving the events.
        key(KeyEvent.KEYCODE_BACK);
        // Back hides the search field.
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void categoriesListTheServedCategoriesAndAClickOpensItsChannels() {
        ((View) tv.topBarViews.cats_btn).performClick();
        idle();
        TvCategoriesFragment categories = tv.categoriesFragment;
        assertSame(categories, tv.currentFragment);
        assertEquals(View.VISIBLE, ((FragmentContainerView) tv.layoutHolder.categoriesContainer).getVisibility());
        assertEquals(View.GONE, ((FragmentContainerView) tv.layoutHolder.eventsContainer).getVisibility());
        JSONArray served = tv.channelsJson;
        // The card count equals what Channel.parseChannels makes of the activity's channelsJson.
        assertEquals(channels.Channel.parseChannels(served).size(), categories.adapter.getItemCount());

        // D-pad into the grid and OK on the first card.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        // The first DOWN from the top bar focuses card 0.
        assertEquals(0, categories.focusedPosition);
        key(KeyEvent.KEYCODE_ENTER);
        // ENTER opens a TvChannelsFragment, turns searchShown on, and hides both the categories
        // container and the top bar while the channels are shown.
        assertTrue(tv.currentFragment instanceof TvChannelsFragment);
        assertTrue(tv.searchShown);
        assertEquals(View.VISIBLE, ((FragmentContainerView) tv.layoutHolder.channelsContainer).getVisibility());
        assertEquals(View.GONE, ((FragmentContainerView) tv.layoutHolder.categoriesContainer).getVisibility());
        assertEquals(View.GONE, ((View) tv.topBarViews.topBar).getVisibility());
    }

    @Test
    public void categoriesSearchKeepsMatchingCardsAndACustomOneListsItsChannels() throws Exception {
        ((View) tv.topBarViews.cats_btn).performClick();
        idle();
        ((View) tv.topBarViews.search_btn).performClick();
        ((EditText) tv.topBarViews.search_view).setText("NEW");
        idle();
        TvCategoriesFragment categories = tv.categoriesFragment;
        // The query NEW keeps only News, so the match ignores case.
        assertEquals(1, categories.adapter.getItemCount());
        assertEquals("News", ((Channel) categories.adapter.categories.get(0)).name);

        ((CategoryViewHolder) categories.recyclerView.findViewHolderForAdapterPosition(0)).card.performClick();
        TvChannelsFragment news = (TvChannelsFragment) tv.currentFragment;
        // The category's channels load asynchronously, so the test waits until the adapter exists.
        waitFor(() -> news.adapter != null);
        assertEquals("News 24", ((Event) news.adapter.channels.get(0)).name);
        assertEquals("custom", ((Event) news.adapter.channels.get(0)).type);
        // The News category holds two channels, the first being News 24 of type custom.
        assertEquals(2, news.adapter.getItemCount());
    }

    @Test
    public void drawerOpensWhatsappTelegramAndShare() {
        Menu menu = ((NavigationView) tv.layoutHolder.navigationView).getMenu();
        tv.appDetail.whatsappEnabled = server.url() + "chat";
        // With whatsappEnabled holding a URL, the whatsapp item starts an intent whose data is
        // that URL.
        menu.performIdentifierAction(ViewIds.whatsapp, 0);
        assertEquals(server.url() + "chat", shadowOf(tv).getNextStartedActivity().getDataString());

        menu.performIdentifierAction(ViewIds.telegram, 0);
        // The telegram item shows a TelegramDialog carrying the AppDetail's telegramUrl; its later
        // button dismisses it.
        TelegramDialog telegram = (TelegramDialog) ShadowDialog.getLatestDialog();
        assertTrue(telegram.isShowing());
        assertEquals(tv.appDetail.telegramUrl, telegram.telegramUrl);
        telegram.findViewById(ViewIds.later_btn).performClick();
        assertFalse(telegram.isShowing());

        menu.performIdentifierAction(ViewIds.share, 0);
        Intent chooser = shadowOf(tv).getNextStartedActivity();
        // The share item starts a chooser wrapping an ACTION_SEND whose text contains the package
        // name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(tv.getPackageName()));
    }

    @Test
    public void dpadWalksTheTopBarAndGoesDownIntoTheGrid() {
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSame(tv.topBarViews.sports_btn, tv.focusedButton);
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        // Two RIGHTs reach sports_btn and one LEFT lands on events_btn, so events_btn sits
        // directly left of sports_btn on the bar.
        assertSame(tv.topBarViews.events_btn, tv.focusedButton);

        key(KeyEvent.KEYCODE_DPAD_DOWN); // category chips
        // The first DOWN leaves the bar for the category chips at focusState 0; two more DOWNs
        // reach the grid at focusState 2.
        assertFalse(tv.focusOnNav);
        assertEquals(0, events.focusState);
        key(KeyEvent.KEYCODE_DPAD_DOWN); // status chips
        key(KeyEvent.KEYCODE_DPAD_DOWN); // grid
        assertEquals(2, events.focusState);
        int focused = ContextCompat.getColor(tv, ColorIds.tv_focused_color);
        BaseEventHolder first = events.eventAdapter.focusedHolder;
        assertEquals(0, first.getAdapterPosition());
        // The focused card is marked with the tv_focused_color stroke, and moving focus removes it
        // from the previous card.
        assertEquals(focused, first.card.getStrokeColor());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, events.eventAdapter.focusedPosition);
        assertEquals(focused, events.eventAdapter.focusedHolder.card.getStrokeColor());
        assertTrue(first.card.getStrokeColor() != focused);
        // OK opens the highlighted event's links in the TV player.
        key(KeyEvent.KEYCODE_ENTER);
        // ENTER starts TvPlayerActivity with the focused match's title and its links string passed
        // unchanged.
        Intent player = shadowOf(tv).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Title Fight Night", player.getStringExtra("title"));
        assertEquals(((Match) events.eventAdapter.items.get(1)).links, player.getStringExtra("links"));
        // RIGHT on the last event wraps to the first.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        // With two live events, RIGHT from position 1 wraps to position 0, and the same holder
        // object is focused again.
        assertSame(first, events.eventAdapter.focusedHolder);

        // UP from the first row returns to the status chips, and UP again stays below the bar.
        key(KeyEvent.KEYCODE_DPAD_UP);
        // UP from the first row goes back to focusState 1, the status chips, and focus stays off
        // the top bar.
        assertEquals(1, events.focusState);
        assertFalse(tv.focusOnNav);
    }

    @Test
    public void favouritesShownAgainReadTheStorageAnew() throws Exception {
        ((View) tv.topBarViews.fav_btn).performClick();
        idle();
        // The favourite is added while the favourites screen is already showing; it appears only
        // after leaving for events and coming back.
        AppUtils.addFavorite(tv, "News 24", "{\"links\":[]}", null, "custom");
        ((View) tv.topBarViews.events_btn).performClick();
        idle();
        ((View) tv.topBarViews.fav_btn).performClick();
        // The reload runs asynchronously, so the wait ends once channels holds at least one entry.
        support.Waits.waitFor(() -> tv.favoritesFragment.channels != null && !tv.favoritesFragment.channels.isEmpty());
        assertEquals("News 24", tv.favoritesFragment.channels.get(0).name);
    }
}
