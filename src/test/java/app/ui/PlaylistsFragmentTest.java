/*
 * Tests the phone playlist and network stream screens; each is reached by firing a drawer menu
 * action on a MainActivity opened in setup on the served data. choose taps the add button and
 * clicks a popup menu entry by its id. The TV test's fill then completes the dialog that opens,
 * and its row looks up list holders, so both screens share these helpers. After each add, edit,
 * delete or file pick, the stored list from AppUtils.getPlaylists is compared with the presenter
 * count and the visible rows. The last test checks the StreamLink that the network stream form
 * hands to PlayerActivity.
 */
package app.ui;

import static support.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.playlist.PlaylistViewHolder;
import app.resources.ViewIds;
import channels.ChannelEntry;
import channels.StreamLink;
import com.zenvero.live.MainActivity;
import com.zenvero.live.PlayerActivity;
import com.zenvero.live.StartPhoneTour;
import com.zenvero.live.tv.TvPlaylistActivityTest;
import stubs.StubServer;
import utils.AppUtils;

/** The phone Playlists/IPTV and Network stream screens, opened from MainActivity's drawer behind its check. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsFragmentTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        // Every test gets its own server and a newly opened activity, so stored playlists start
        // out empty.
        main = StartPhoneTour.behindTheCheck(StartPhoneTour.served(server));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The drawer item itemId, then its screen once added. */
    private void openDrawerItem(int itemId) {
        // performIdentifierAction runs the item's handler as a tap would, and idle then lets the
        // fragment be added so its field on main is set.
        main.mainBinding.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PlaylistsFragment playlists() {
        openDrawerItem(ViewIds.playlists);
        return main.playlistsFragment;
    }

    /** The add button, then itemId in the popup menu it shows. */
    private static void choose(PlaylistsFragment fragment, int itemId) {
        fragment.binding.addButton.performClick();
        // Robolectric keeps the latest shown popup window, here the add button's menu, whose
        // content is a ListView of MenuItems.
        ListView items = (ListView) shadowOf(fragment.requireActivity().getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            // Entries are matched by menu id rather than by position.
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) items.performItemClick(null, i, i);
        }
    }

    private static PlaylistViewHolder row(PlaylistsFragment fragment, int position) {
        return TvPlaylistActivityTest.row(fragment.binding.recyclerView, position);
    }

    @Test
    public void addEditAndDeleteFollowInListAndStorage() {
        PlaylistsFragment fragment = playlists();
        // With nothing stored, the empty view is shown.
        assertEquals(View.VISIBLE, fragment.binding.emptyView.getVisibility());

        choose(fragment, ViewIds.add_playlist_from_url);
        // An M3U URL playlist is added with no credentials, then an IPTV panel with a user name
        // and password.
        TvPlaylistActivityTest.fill("Sports", "http://example.test/list.m3u", null, null);
        choose(fragment, ViewIds.iptv);
        TvPlaylistActivityTest.fill("Panel", "http://panel.test", "user", "secret");

        ArrayList<ChannelEntry> stored = AppUtils.getPlaylists(main);
        assertEquals(2, stored.size());
        // Storage holds both entries in the order they were added, and the new second entry is
        // enabled.
        assertTrue(stored.get(1).enabled);
        assertEquals(2, fragment.presenter.getItemCount());
        assertEquals("Panel", row(fragment, 1).nameText.getText().toString());

        row(fragment, 1).editButton.performClick();
        // Only a name is given in the edit, and both the stored entry and the visible row take it.
        TvPlaylistActivityTest.fill("Panel 2", null, null, null);
        assertEquals("Panel 2", AppUtils.getPlaylists(main).get(1).name);
        assertEquals("Panel 2", row(fragment, 1).nameText.getText().toString());

        // In the edit dialog of row 0, the neutral button deletes that entry; after the looper
        // idles, storage and list hold one entry and the former second entry moves to position 0.
        row(fragment, 0).editButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stored = AppUtils.getPlaylists(main);
        assertEquals(1, stored.size());
        assertEquals("Panel 2", stored.get(0).name);
        assertEquals(1, fragment.presenter.getItemCount());
        assertEquals("Panel 2", row(fragment, 0).nameText.getText().toString());
    }

    @Test
    public void pickedFileIsStoredAndListed() {
        PlaylistsFragment fragment = playlists();
        choose(fragment, ViewIds.pick_playlist_file);
        // The picker is started for a result, and its intent is needed below to route the result
        // back.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri uri = Uri.fromFile(new File("/sdcard/Download/mine.m3u8"));
        // Registering the stream makes the content resolver return the minimal "#EXTM3U" content
        // for the picked URI.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("#EXTM3U\n".getBytes()));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        ChannelEntry stored = AppUtils.getPlaylists(main).get(0);
        // The name comes from the picked path, so /sdcard/Download/mine.m3u8 gives "mine.m3u8",
        // and url points to a file that exists on disk.
        assertEquals("mine.m3u8", stored.name);
        assertTrue(new File(stored.url).exists());
        assertEquals("mine.m3u8", row(fragment, 0).nameText.getText().toString());
    }

    @Test
    public void storedM3uPlaylistListsItsChannels() throws Exception {
        // Saved before the screen opens, so the list is built with it; the last two arguments are
        // empty strings.
        AppUtils.savePlaylist(main, "Sports", server.url() + "playlists/sports.m3u", "", "");
        PlaylistsFragment fragment = playlists();

        // Opening a playlist puts its name in the toolbar title, shows the channel container and
        // hides the add button and its label.
        row(fragment, 0).card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sports", ((TextView) main.toolbarBinding.third).getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.channelsContainer.getVisibility());
        assertEquals(View.GONE, fragment.binding.addButton.getVisibility());
        assertEquals(View.GONE, fragment.binding.root.findViewById(ViewIds.add_playlist_label).getVisibility());
        // The channel list loads asynchronously; the served sports.m3u yields four entries.
        waitFor(() -> fragment.channelFragment.events != null && fragment.channelFragment.events.size() == 4);
    }

    @Test
    public void networkStreamPlaysTheStreamLinkOfItsFields() {
        openDrawerItem(ViewIds.network_streem);
        NetworkStreamFragment form = main.networkStreamFragment;
        // The URL carries a "|" suffix that names the clearkey DRM scheme.
        form.binding.streamUrlInput.setText("http://cdn.test/live.mpd|drmScheme=clearkey");
        form.binding.originInput.setText("http://origin.test");
        // Choosing the custom agent shows the optional fields once the looper idles.
        form.binding.userAgentSpinner.setSelection(form.customAgentIndex);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.binding.optionalView.getVisibility());
        form.binding.customUserAgentInput.setText("MyUA");
        form.binding.drmLicenseInput.setText("http://lic.test/key");
        form.binding.drmSchemeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        form.binding.play.performClick();

        // PlayerActivity receives a StreamLink under "links_model"; its link keeps the stream URL
        // and, after the "|", holds origin and User-Agent pairs joined by "&" instead of the
        // drmScheme pair, while the licence URL goes into api.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        StreamLink link = started.getParcelableExtra("links_model");
        assertEquals("http://cdn.test/live.mpd|origin=http://origin.test&User-Agent=MyUA", link.link);
        assertEquals("http://lic.test/key", link.api);
        // The scheme given in the URL wins over the form's Widevine.
        assertEquals(0, link.scheme);
    }
}
