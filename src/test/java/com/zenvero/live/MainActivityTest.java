/*
 * Tests MainActivity after its licence check: tab switching and back handling, drawer items driven
 * by AppDetail fields, search reaching the visible tab's filter, the promo overlay and the splash
 * retry. Each test gets a fresh StubServer and its served AppDetail. A test may change fields of
 * that detail, but only before opening the activity through StartPhoneTour.behindTheCheck, because
 * the activity is built from them. idle drains the main looper, and names reads channel names from
 * an adapter's items.
 */
package com.zenvero.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.zenvero.live.view.ToggleViewGroup;

import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.TelegramDialog;
import app.resources.ViewIds;
import app.ui.AdFragment;
import app.ui.CategoryRefreshCallback;
import channels.AppDetail;
import channels.Channel;
import dialogs.PromoDialog;
import stubs.StubServer;
import utils.AppUtils;

/** MainActivity behind its licence check: the state main() leaves, then the steps after the check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private AppDetail detail;

    @Before
    public void serve() throws Exception {
        server = StubServer.start();
        detail = StartPhoneTour.served(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(((Channel) item).name);
        return names;
    }

    @Test
    public void bottomBarSwitchesTabsAndBackReturnsToEvents() {
        MainActivity main = StartPhoneTour.behindTheCheck(detail);
        ToggleViewGroup bar = main.mainBinding.bottomNavigation;
        TextView title = (TextView) main.toolbarBinding.third;

        // Tabs are picked by child position in the bottom bar: 0 Events, 1 Categories, 2 Sports.
        bar.getChildAt(2).performClick();
        assertEquals("Sports", title.getText().toString());
        assertEquals(View.VISIBLE, main.fragmentsBinding.sportsContainer.getVisibility());
        assertEquals(View.GONE, main.fragmentsBinding.eventsContainer.getVisibility());
        // currentFragment follows the fragment on screen.
        assertSame(main.sportsFragment, main.currentFragment);

        bar.getChildAt(1).performClick();
        assertEquals("Categories", title.getText().toString());
        assertEquals(View.VISIBLE, main.fragmentsBinding.categoriesContainer.getVisibility());
        assertEquals(View.GONE, main.fragmentsBinding.sportsContainer.getVisibility());

        // Back from another tab returns to Events at index 0 and restores the app name title
        // instead of leaving.
        main.onBackPressed();
        assertEquals(main.getString(core.AppStrings.app_name), title.getText().toString());
        assertEquals(View.VISIBLE, main.fragmentsBinding.eventsContainer.getVisibility());
        assertEquals(0, bar.selectedIndex);
        // A second back on Events only shows a toast, and the activity keeps running.
        main.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void drawerItemsFollowAppDetailAndOpenTheirPagesAndTelegram() {
        // The drawer is built from these fields: "no" hides the item, an empty score URL hides its
        // item, and the custom menu JSON gives the custom item its title and URL.
        detail.whatsappEnabled = "no";
        detail.cricScoreUrl = server.url() + "cric.html";
        detail.footScoreUrl = "";
        detail.customMenu = "{\"title\":\"Schedule\",\"url\":\"" + server.url() + "schedule.html\"}";
        MainActivity main = StartPhoneTour.behindTheCheck(detail);
        Menu menu = main.mainBinding.navigationView.getMenu();
        assertFalse(menu.findItem(ViewIds.whatsapp).isVisible());
        assertTrue(menu.findItem(ViewIds.cric_score).isVisible());
        assertFalse(menu.findItem(ViewIds.foot_score).isVisible());
        assertTrue(menu.findItem(ViewIds.custom).isVisible());
        assertEquals("Schedule", menu.findItem(ViewIds.custom).getTitle().toString());

        // The custom item starts WebActivity with the page in the "url" extra.
        menu.performIdentifierAction(ViewIds.custom, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "schedule.html", page.getStringExtra("url"));

        // The started intent is replayed into a real WebActivity to check its title and loaded
        // page.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("Schedule", web.titleView.getText().toString());
        assertEquals(server.url() + "schedule.html", shadowOf(web.webView).getLastLoadedUrl());
        web.findViewById(ViewIds.btn_back).performClick();
        assertTrue(web.isFinishing());

        menu.performIdentifierAction(ViewIds.telegram, 0);
        // The telegram item shows a dialog; joining dismisses it and starts a view intent for
        // detail.telegramUrl, and the non-empty check keeps that equality from passing with an
        // empty URL.
        TelegramDialog telegram = (TelegramDialog) ShadowDialog.getLatestDialog();
        assertTrue(telegram.isShowing());
        telegram.findViewById(ViewIds.join_tg_btn).performClick();
        assertFalse(telegram.isShowing());
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertFalse(detail.telegramUrl.isEmpty());
        assertEquals(detail.telegramUrl, join.getDataString());

        // Exit asks for confirmation, and its positive button finishes the activity once the
        // looper idles.
        menu.performIdentifierAction(ViewIds.exit, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchTextReachesTheVisibleTabsFilter() throws Exception {
        MainActivity main = StartPhoneTour.behindTheCheck(detail);
        main.mainBinding.bottomNavigation.getChildAt(1).performClick();
        idle();
        assertEquals(View.GONE, main.categoriesFragment.binding.notAvailable.getVisibility());
        // These are the served categories before any search.
        assertEquals(List.of("IPTV", "Movies", "News", "Sports"), names(main.categoriesFragment.adapter.items));
        main.searchItem.expandActionView();
        ((SearchView) main.searchItem.getActionView()).setQuery("new", false);

        // setQuery with submit false still reaches the filter, as typing would; "new" keeps only
        // News, so the match ignores case.
        assertEquals(2, main.searchState);
        assertEquals("new", main.categoriesFragment.searchQuery);
        assertEquals(List.of("News"), names(main.categoriesFragment.adapter.items));
        // A query that matches nothing stays in force when the categories load again.
        ((SearchView) main.searchItem.getActionView()).setQuery("zz", false);
        // The spinner is set by hand because onRefresh is called directly; after the reload, "zz"
        // still filters everything out and shows notAvailable.
        main.categoriesFragment.binding.swipeRefreshLayout.setRefreshing(true);
        new CategoryRefreshCallback(main.categoriesFragment).onRefresh();
        support.Waits.waitFor(() -> !main.categoriesFragment.binding.swipeRefreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, main.categoriesFragment.binding.notAvailable.getVisibility());

        main.mainBinding.bottomNavigation.getChildAt(0).performClick();
        idle();
        ((SearchView) main.searchItem.getActionView()).setQuery("no such event", false);
        // On the Events tab the same search box filters events; a query with no match shows the
        // empty view, and "north" matches at least one event.
        assertEquals(View.VISIBLE, main.eventsFragment.binding.emptyView.getVisibility());
        ((SearchView) main.searchItem.getActionView()).setQuery("north", false);
        assertEquals(View.GONE, main.eventsFragment.binding.emptyView.getVisibility());
    }

    @Test
    public void promoOverlayIgnoresBackUntilSkippedThenShowsTheStartupDialog() {
        // A promo URL makes the activity show an overlay with a player; the startup dialog and its
        // message are set too.
        detail.promoUrl = server.url() + "promo.mp4";
        detail.showStartupDialog = "yes";
        detail.startupMessage = "Welcome back";
        MainActivity main = StartPhoneTour.behindTheCheck(detail);
        AdFragment overlay = main.overlayFragment;
        assertTrue(overlay.player != null);

        // Back is ignored while the overlay shows: the same fragment stays and no dialog has
        // appeared yet.
        main.onBackPressed();
        assertSame(overlay, main.overlayFragment);
        assertNull(ShadowDialog.getLatestDialog());

        ((View) overlay.binding.skipButton).performClick();
        // Skipping removes the overlay and clears the field, and only then does the startup dialog
        // show its message.
        idle();
        assertNull(main.overlayFragment);
        assertFalse(overlay.isAdded());
        PromoDialog dialog = (PromoDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Welcome back", dialog.messageView.getText().toString());
    }

    @Test
    public void splashShowsRetryWhenAppJsonFailsAndRetryOpensMain() throws Exception {
        // api_host points at an address the test expects to fail, so the splash shows its error
        // view, hides loading and starts nothing.
        AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", "http://127.0.0.1:9/").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        support.Waits.waitFor(() -> splash.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.loadingView.getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The new api_host is read again on retry; the load then succeeds and the splash starts
        // MainActivity.
        AppUtils.getEditor(splash).putString("api_host", server.url()).commit();
        splash.findViewById(ViewIds.retry_btn).performClick();
        support.Waits.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
