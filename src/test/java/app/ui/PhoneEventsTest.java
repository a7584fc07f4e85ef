/*
 * Drives the phone Events tab with Robolectric against a StubServer that is started before each
 * test and stopped after it. showTab takes the served AppDetail and can move the upcoming event's
 * start or replace the banner fields. It then opens MainActivity behind the check and keeps it in
 * main, which later asserts use for started intents. row drains the main looper and lays the list
 * out by hand so that view holders exist. events counts adapter items that are not "adpro*" rows.
 * The tests cover chip counts and filters, category cards, pull to refresh, the countdown and
 * ended rows, each banner kind and the links dialog.
 */
package app.ui;

import static support.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.BannerHolder;
import app.main.EventHolder;

import channels.AppDetail;
import channels.Match;

import com.zenvero.live.MainActivity;
import com.zenvero.live.StartPhoneTour;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** The phone Events tab (EventsTabFragment, ChannelItemAdapter) on the served app.json, MainActivity's first tab behind its check. */
@RunWith(RobolectricTestRunner.class)
public class PhoneEventsTest {
    private StubServer server;
    /**
     * Set by every showTab call, so it always holds the most recently opened activity; the banner
     * test relies on this when it checks that activity's started intents.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** MainActivity on the served app.json (banner row and upcoming start changed when given), on its Events tab. */
    private EventsTabFragment showTab(String bannerAd, String bannerAdAction) throws Exception {
        // Passing 0 leaves every served start date as it is, because the rewrite loop in the
        // overload only runs while startsIn > 0.
        return showTab(bannerAd, bannerAdAction, 0);
    }

    /** startsIn > 0 moves the served upcoming ("today") event's start that far ahead of now. */
    private EventsTabFragment showTab(String bannerAd, String bannerAdAction, long startsIn) throws Exception {
        // The served detail is changed in place and only then handed to the activity, so all edits
        // must be made before behindTheCheck runs.
        AppDetail detail = StartPhoneTour.served(server);
        JSONArray events = new JSONArray(detail.events);
        // The startsIn > 0 test sits in the loop condition, so a zero delay skips the loop, though
        // the array is still written back below.
        for (int i = 0; startsIn > 0 && i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            if (!"today".equals(event.getString("status"))) continue;
            // Formats now plus startsIn in the default zone and splits it at the space into date
            // and time; at 10:15:40 a three hour delay gives time "13:15", with the seconds
            // dropped.
            String[] start = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(System.currentTimeMillis() + startsIn).split(" ");
            // Only events whose status is "today" get the new date and time; all other events keep
            // their served start.
            event.put("start_date", start[0]).put("start_time", start[1]);
        }
        detail.events = events.toString();
        // A null argument keeps the served banner value; only non-null arguments replace it.
        if (bannerAd != null) detail.bannerAd = bannerAd;
        if (bannerAdAction != null) detail.bannerAdAction = bannerAdAction;
        main = StartPhoneTour.behindTheCheck(detail);
        return main.eventsFragment;
    }

    private static RecyclerView.ViewHolder row(EventsTabFragment view, int position) {
        RecyclerView list = view.binding.recyclerView;
        // Runs pending main-looper work first, so adapter updates posted by a chip or card click
        // are applied before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out by hand at an exact 1000 by 3000 so that it binds
        // holders for the rows that fit; findViewHolderForAdapterPosition returns null for a
        // position without a laid-out holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int events(EventsTabFragment view) {
        int n = 0;
        // Items whose category is "adpro*" are skipped, so the result counts event rows only,
        // however many of those the adapter adds; every item is cast to Match.
        for (Object item : view.adapter.items) if (!"adpro*".equals(((Match) item).category)) n++;
        return n;
    }

    @Test
    public void servedEventsShowWithCountsAndChipsAndCategoryCardsFilterThem() throws Exception {
        EventsTabFragment view = showTab(null, null);

        // The served data has six events, two live, one upcoming and three recent, and each chip
        // label carries its count.
        assertEquals("All (6)", view.binding.chipAll.getText().toString());
        assertEquals("Live (2)", view.binding.chipLive.getText().toString());
        assertEquals("Upcoming (1)", view.binding.chipUpcoming.getText().toString());
        assertEquals("Recent (3)", view.binding.chipRecent.getText().toString());
        assertEquals(6, events(view));
        assertEquals("Welcome to Zenvero Live", view.binding.messageTxt.getText().toString());

        view.binding.chipLive.performClick();
        assertEquals(2, events(view));

        view.binding.chipAll.performClick();
        RecyclerView cards = view.binding.eventTypeRv;
        // The card strip is laid out 3000 wide so that every category card, Cricket included, gets
        // a holder.
        cards.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 3000, 200);
        int cricket = -1;
        // The Cricket card is found by its name rather than by a fixed position.
        for (int i = 0; i < view.categoryAdapter.items.size(); i++) {
            if ("Cricket".equals(((channels.Category) view.categoryAdapter.items.get(i)).name)) cricket = i;
        }
        // Clicking a card narrows the list to that category and recounts the chips from it:
        // Cricket has two events, both recent and none live.
        cards.findViewHolderForAdapterPosition(cricket).itemView.performClick();
        assertEquals(2, events(view));
        assertEquals("Recent (2)", view.binding.chipRecent.getText().toString());
        assertEquals("Live (0)", view.binding.chipLive.getText().toString());

        // pull to refresh re-reads app.json
        long before = server.requests.stream().filter(r -> r.path.equals("/app.json")).count();
        // The spinner is set by hand because onRefresh is called directly instead of through a
        // swipe; the wait ends once the callback clears it after reloading.
        view.binding.swipeRefresh.setRefreshing(true);
        new EventsCallback(view).onRefresh();
        waitFor(() -> !view.binding.swipeRefresh.isRefreshing());
        assertEquals(before + 1, server.requests.stream().filter(r -> r.path.equals("/app.json")).count());
    }

    @Test
    public void upcomingRowCountsDownAndEndedRowReadsEnded() throws Exception {
        // The upcoming event starts 3 * 3600 * 1000 ms, three hours, from now.
        EventsTabFragment view = showTab(null, null, 3 * 3600 * 1000L);

        view.binding.chipUpcoming.performClick();
        // With the Upcoming chip on, row 0 is the only upcoming event.
        EventHolder upcoming = (EventHolder) row(view, 0);
        assertEquals("River Hawks", upcoming.teamAName.getText().toString());
        // the start is whole minutes, so the countdown reads 2:59:xx or 3:00:00
        assertTrue(upcoming.statusText.getText().toString(), upcoming.statusText.getText().toString().matches("02:5\\d:\\d\\d|03:00:00"));

        view.binding.chipRecent.performClick();
        EventHolder ended = (EventHolder) row(view, 0);
        // An ended event shows fixed text in place of a countdown.
        assertEquals("Event Ended", ended.statusText.getText().toString());

        // Scrolled, the counting row is bound to the ended event: the countdown no longer writes there.
        String endedTitle = ended.teamAName.getText().toString();
        view.binding.chipAll.performClick();
        // Both indexes stay 0 unless a title matches in the unfiltered list searched below.
        int endedAt = 0, upcomingAt = 0;
        for (int i = 0; i < view.adapter.items.size(); i++) {
            if (endedTitle.equals(((Match) view.adapter.items.get(i)).title)) endedAt = i;
            if ("River Hawks".equals(((Match) view.adapter.items.get(i)).title)) upcomingAt = i;
        }
        // Takes the holder that showed the countdown and binds it to the ended event, as
        // RecyclerView does when it reuses a holder on scroll.
        EventHolder reused = (EventHolder) row(view, upcomingAt);
        view.adapter.bindViewHolder(reused, endedAt);
        // Moving the clock two seconds lets any pending countdown tick run; the text must still
        // read "Event Ended" afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Event Ended", reused.statusText.getText().toString());
    }

    @Test
    public void eachBannerKindShowsAndOpensItsTarget() throws Exception {
        // Each banners.json entry gives banner_ad, banner_ad_action and a kind label, and the loop
        // opens a fresh activity for each entry.
        JSONArray banners = new JSONArray(StartPhoneTour.get(server.url() + "banners.json"));
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            EventsTabFragment view = showTab(banner.getString("banner_ad"), banner.getString("banner_ad_action"));
            // Position 2 of the unfiltered list must hold a BannerHolder; the kind is the failure
            // message, so a missing row names its kind.
            BannerHolder holder = (BannerHolder) row(view, 2);
            assertNotNull(banner.getString("kind"), holder);
            switch (banner.getString("kind")) {
                case "web page":
                    assertEquals(View.VISIBLE, holder.bannerWeb.getVisibility());
                    // A web page banner loads the stub server's banner.html in its web view.
                    assertEquals(server.url() + "banner.html", shadowOf(holder.bannerWeb).getLastLoadedUrl());
                    break;
                case "ad script":
                    // The ad script kind loads a local address in the web view, and the page
                    // served at that address must contain a script tag.
                    assertEquals("http://localhost:5589/", shadowOf(holder.bannerWeb).getLastLoadedUrl());
                    assertTrue(StartPhoneTour.get("http://127.0.0.1:5589/").contains("<script>"));
                    break;
                case "image slider":
                    assertEquals(View.VISIBLE, holder.bannerSlider.getVisibility());
                    // Tapping the first slide starts an activity whose data is that slide's promo
                    // page.
                    holder.bannerSlider.getChildAt(0).performClick();
                    assertEquals(server.url() + "promo1.html", shadowOf(main).getNextStartedActivity().getDataString());
                    break;
                default:
                    // Any other kind is treated as an image banner, and tapping it starts an
                    // activity whose data is promo.html.
                    holder.bannerImage.performClick();
                    Intent opened = shadowOf(main).getNextStartedActivity();
                    assertEquals(server.url() + "promo.html", opened.getDataString());
            }
        }
    }

    @Test
    public void tappingAnEventOpensItsLinks() throws Exception {
        EventsTabFragment view = showTab(null, null);
        EventHolder first = (EventHolder) row(view, 0);
        // Tapping the card of the first event adds a fragment tagged "LinksDialog", which appears
        // once the looper idles.
        first.card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("LinksDialog"));
    }
}
