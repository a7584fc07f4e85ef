package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ChannelPickerDialog;
import app.main.ChannelItemHolder;
import app.resources.ViewIds;

import channels.AppDetail;
import channels.Channel;
import channels.Event;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import utils.AppUtils;
import viewmodels.CategoryInfo;

/** The phone Categories tab, the category/playlist channel list and the Sports tab on served data. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChannelListsTest {
    private StubServer server;
    private AppCompatActivity host;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("api_host", server.url()).commit();
        FrameLayout container = new FrameLayout(host);
        container.setId(ViewIds.channels_fragment_container);
        host.setContentView(container, new FrameLayout.LayoutParams(1000, 3000));
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T extends Fragment> T show(T fragment) {
        host.getSupportFragmentManager().beginTransaction().add(ViewIds.channels_fragment_container, fragment).commitNow();
        return fragment;
    }

    private ChannelListFragment2 channelList(String api, String type) {
        ChannelListFragment2 fragment = new ChannelListFragment2();
        Bundle args = new Bundle();
        args.putString("api", api);
        args.putString("type", type);
        fragment.setArguments(args);
        return show(fragment);
    }

    private static List<String> names(List items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(item instanceof Event ? ((Event) item).name : ((Channel) item).name);
        return names;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void categoriesOfTheServedAppJsonShow() throws Exception {
        AppDetail detail = AppDetail.parse(PhoneEventsTest.get(server.url() + "app.json"));
        CategoryInfo info = new ViewModelProvider(host).get(CategoryInfo.class);
        info.categories = new JSONArray(detail.categories);
        CategoryFragment fragment = show(new CategoryFragment());

        assertEquals(List.of("IPTV", "Movies", "News", "Sports"), names(fragment.adapter.items));
        assertEquals(View.GONE, fragment.binding.notAvailable.getVisibility());
        fragment.filterCategories("new");
        assertEquals(List.of("News"), names(fragment.adapter.items));
    }

    @Test
    public void customCategoryListsItsChannels() throws Exception {
        ChannelListFragment2 fragment = channelList(AppUtils.getCustomApiPrefix(host) + "categories/news.json", "custom");
        support.Waits.waitFor(() -> fragment.adapter != null);
        assertEquals(List.of("News 24", "World Report"), names(fragment.adapter.items));
    }

    @Test
    public void m3uCategoryListsChannelsAndGroupChipAndPickerFilter() throws Exception {
        ChannelListFragment2 fragment = channelList("playlists/sports.m3u", "m3u");
        support.Waits.waitFor(() -> fragment.adapter != null);
        assertEquals(4, fragment.adapter.items.size());
        assertEquals(View.VISIBLE, fragment.binding.chipContainer.getVisibility());
        assertEquals(List.of("All", "Sports", "News"), fragment.playlistNames);

        ((Chip) fragment.binding.chipGroup.getChildAt(2)).performClick();
        assertEquals(List.of("News 24", "World Report"), names(fragment.adapter.items));

        fragment.binding.actionLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChannelPickerDialog picker = (ChannelPickerDialog) host.getSupportFragmentManager().findFragmentByTag("ChooseDialog");
        ListView rows = picker.getView().findViewById(ViewIds.listView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1000);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Chip) fragment.binding.chipGroup.getChildAt(1)).isChecked());
        assertEquals(List.of("Sports One", "Arena Live"), names(fragment.adapter.items));
    }

    @Test
    public void xtreamCategoryMergesStreamsAndCategories() throws Exception {
        ChannelListFragment2 fragment = channelList("xtream/player_api.php?username=demo&password=demo123/[", "m3u");
        support.Waits.waitFor(() -> fragment.adapter != null);
        assertTrue(names(fragment.adapter.items).contains("Xtream Sports"));
        assertTrue(fragment.playlistNames.contains("News"));
    }

    @Test
    public void sportsTabListsServedSportsAndLongPressTogglesAFavourite() throws Exception {
        ChannelListFragment fragment = new ChannelListFragment();
        Bundle args = new Bundle();
        args.putString("api", AppDetail.parse(PhoneEventsTest.get(server.url() + "app.json")).api);
        fragment.setArguments(args);
        show(fragment);
        support.Waits.waitFor(() -> fragment.adapter != null);
        assertEquals(List.of("Arena Live", "Sports One"), names(fragment.adapter.items));

        Event arena = (Event) fragment.adapter.items.get(0);
        for (boolean expected : new boolean[]{true, false}) {
            ChannelItemHolder holder = (ChannelItemHolder) row((RecyclerView) fragment.binding.recyclerView, 0);
            holder.card.performLongClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, AppUtils.isFavorite(host, arena.name, arena.links, arena.type));
        }

        ChannelItemHolder holder = (ChannelItemHolder) row((RecyclerView) fragment.binding.recyclerView, 1);
        holder.card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("LinksDialog"));
    }
}
