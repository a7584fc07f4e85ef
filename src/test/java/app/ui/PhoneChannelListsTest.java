/*
 * Drives MainActivity's phone tabs against a fresh stub server for each test. Taps open the
 * Categories tab and a category card, or the Sports tab, and the tests assert on adapter items,
 * chips, dialogs and started player intents. Lists load off the main thread, so the helpers wait
 * for the adapter. RecyclerView and ListView rows exist only after a measure and layout pass,
 * which the helpers force. names() flattens mixed item lists to plain names for compact
 * comparisons.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ChannelPickerDialog;
import app.listeners.LinksDialog;
import app.main.ChannelItemHolder;
import app.resources.ViewIds;

import channels.Channel;
import channels.Event;

import com.google.android.material.chip.Chip;
import com.zenvero.live.MainActivity;
import com.zenvero.live.PlayerActivity;
import com.zenvero.live.StartPhoneTour;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import support.Waits;
import utils.AppUtils;

/** The phone Categories tab's channel lists (custom, M3U, Xtream) and the Sports tab, reached by taps behind MainActivity's check. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChannelListsTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        // Every test starts from MainActivity past its check, fed by this server.
        main = StartPhoneTour.behindTheCheck(StartPhoneTour.served(server));
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List items) {
        List<String> names = new ArrayList<>();
        // Items are either Event or Channel; any other type fails the cast.
        for (Object item : items) names.add(item instanceof Event ? ((Event) item).name : ((Channel) item).name);
        return names;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Forces a measure and layout pass at 1000 by 3000, so view holders exist for the
        // positions inside that area. findViewHolderForAdapterPosition returns null for any
        // position outside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The Categories tab, then a tap on the card named name: its channel list once loaded. */
    private ChannelsFragment openCategory(String name) throws Exception {
        // Child 1 of the bottom bar is the Categories tab.
        main.mainBinding.bottomNavigation.getChildAt(1).performClick();
        idle();
        // The card's index in the adapter, found by name, is also its position in the list.
        int card = names(main.categoriesFragment.adapter.items).indexOf(name);
        row(main.categoriesFragment.binding.recyclerView, card).itemView.performClick();
        idle();
        ChannelsFragment list = main.channelsFragment;
        // The list loads off the main thread, and the adapter appears once that load ends.
        Waits.waitFor(() -> list.adapter != null);
        return list;
    }

    @Test
    public void customCategoryTapListsItsChannelsUnderItsNameAndBackReturnsToTheGrid() throws Exception {
        ChannelsFragment list = openCategory("News");
        assertEquals("News", ((TextView) main.toolbarBinding.third).getText().toString());
        assertEquals(View.VISIBLE, main.fragmentsBinding.channelsContainer.getVisibility());
        assertEquals(View.GONE, main.fragmentsBinding.categoriesContainer.getVisibility());
        assertEquals(List.of("News 24", "World Report"), names(list.adapter.items));

        // Back returns to the category grid and restores its title.
        main.onBackPressed();
        assertEquals("Categories", ((TextView) main.toolbarBinding.third).getText().toString());
        assertEquals(View.VISIBLE, main.fragmentsBinding.categoriesContainer.getVisibility());
    }

    @Test
    public void m3uCategoryListsChannelsAndGroupChipAndPickerFilter() throws Exception {
        ChannelsFragment fragment = openCategory("Sports");
        assertEquals(4, fragment.adapter.items.size());
        assertEquals(View.VISIBLE, fragment.binding.chipContainer.getVisibility());
        // playlistNames holds the chip labels: All first, then one per group.
        assertEquals(List.of("All", "Sports", "News"), fragment.playlistNames);

        ((Chip) fragment.binding.chipGroup.getChildAt(2)).performClick();
        // Chip 2 is News, which leaves its two channels out of the four.
        assertEquals(List.of("News 24", "World Report"), names(fragment.adapter.items));

        // actionLayout opens the picker dialog, which is found by its tag after idling.
        fragment.binding.actionLayout.performClick();
        idle();
        ChannelPickerDialog picker = (ChannelPickerDialog) main.getSupportFragmentManager().findFragmentByTag("ChooseDialog");
        ListView rows = picker.getView().findViewById(ViewIds.listView);
        // The dialog's ListView is measured and laid out by hand so that its rows exist for the
        // click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1000);
        // Picker row 1 matches chip 1, Sports. Picking it checks that chip and filters the list to
        // its two channels.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        idle();
        assertTrue(((Chip) fragment.binding.chipGroup.getChildAt(1)).isChecked());
        assertEquals(List.of("Sports One", "Arena Live"), names(fragment.adapter.items));
    }

    @Test
    public void xtreamCategoryMergesStreamsAndCategories() throws Exception {
        ChannelsFragment fragment = openCategory("IPTV");
        // These checks use contains, not equals, so the merged list's full order is not pinned
        // here.
        assertTrue(names(fragment.adapter.items).contains("Xtream Sports"));
        assertTrue(fragment.playlistNames.contains("News"));
    }

    @Test
    public void sportsTabListsServedSportsLongPressTogglesAFavouriteAndATapPlays() throws Exception {
        main.mainBinding.bottomNavigation.getChildAt(2).performClick();
        ChannelListFragment fragment = main.sportsFragment;
        Waits.waitFor(() -> fragment.adapter != null);
        // The Sports tab lists the served entries in this order.
        assertEquals(List.of("Arena Live", "Sports One"), names(fragment.adapter.items));

        Event arena = (Event) fragment.adapter.items.get(0);
        // Two rounds on the same channel: the first confirmed long press adds the favourite and
        // the second removes it.
        for (boolean expected : new boolean[]{true, false}) {
            // The holder is looked up again each round, in case the list rebinds after the change.
            ChannelItemHolder holder = (ChannelItemHolder) row(fragment.binding.recyclerView, 0);
            holder.card.performLongClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(expected, AppUtils.isFavorite(main, arena.name, arena.links, arena.type));
        }

        // A channel without link names starts the player on its first link.
        ((ChannelItemHolder) row(fragment.binding.recyclerView, 0)).card.performClick();
        Intent direct = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), direct.getComponent().getClassName());
        // Position 0 means the player starts on the first link.
        assertEquals(0, direct.getIntExtra("position", -1));

        // One with names lists them; a row starts the player at that link.
        Event sports = (Event) fragment.adapter.items.get(1);
        ((ChannelItemHolder) row(fragment.binding.recyclerView, 1)).card.performClick();
        idle();
        LinksDialog links = (LinksDialog) main.getSupportFragmentManager().findFragmentByTag("LinksDialog");
        ListView list = links.getDialog().findViewById(ViewIds.link_listView);
        assertEquals(List.of("HD", "SD"), List.of(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        // Item clicks go by position, so a null view is accepted. Position 1 is SD.
        list.performItemClick(null, 1, 1);
        Intent chosen = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals(1, chosen.getIntExtra("position", -1));
        // The player gets the channel's links string unchanged and its name as the title.
        assertEquals(sports.links, chosen.getStringExtra("links"));
        assertEquals("Sports One", chosen.getStringExtra("title"));

        // A search that matches nothing stays in force when the list loads again.
        main.searchItem.expandActionView();
        ((SearchView) main.searchItem.getActionView()).setQuery("zz", false);
        // setRefreshing does not call the refresh listener, so the test calls onRefresh on a new
        // ChannelListListener itself.
        fragment.binding.swipeRefresh.setRefreshing(true);
        new ChannelListListener(fragment).onRefresh();
        // Refreshing clears when the reload ends, which is when the search filter must be applied
        // again.
        Waits.waitFor(() -> !fragment.binding.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, ((View) fragment.binding.recyclerView).getVisibility());
        // The "zz" filter still holds after the reload: the list hides and the empty text shows.
        assertEquals(View.VISIBLE, ((View) fragment.binding.emptyText).getVisibility());
    }
}
