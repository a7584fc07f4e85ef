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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.playlist.PlaylistViewHolder;
import app.resources.MenuIds;
import app.resources.ViewIds;
import channels.ChannelEntry;
import channels.StreamLink;
import com.zenvero.live.PlayerActivity;
import stubs.StubServer;
import utils.AppUtils;

/** The phone playlist and network-stream screens, hosted as MainActivity hosts them (title + container). */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsFragmentTest {
    private StubServer server;
    private AppCompatActivity host;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private <T extends Fragment> T show(T fragment) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(host);
        title.setId(ViewIds.toolbar_title);
        root.addView(title);
        FrameLayout container = new FrameLayout(host);
        container.setId(ViewIds.playlists_fragment_container);
        root.addView(container, new LinearLayout.LayoutParams(1000, 1500));
        host.setContentView(root);
        host.getSupportFragmentManager().beginTransaction().add(ViewIds.playlists_fragment_container, fragment).commitNow();
        return fragment;
    }


    private static void choose(PlaylistsFragment fragment, int itemId) {
        fragment.binding.addButton.performClick();
        PopupMenu menu = new PopupMenu(fragment.requireContext(), fragment.binding.addButton);
        menu.inflate(MenuIds.menu_playlist);
        new PlaylistActions(fragment).onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    private static AlertDialog fill(String title, String url, String user, String pass) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (title != null) ((TextView) dialog.findViewById(ViewIds.title_input)).setText(title);
        if (url != null) ((TextView) dialog.findViewById(ViewIds.path_input)).setText(url);
        if (user != null) ((TextView) dialog.findViewById(ViewIds.username_input)).setText(user);
        if (pass != null) ((TextView) dialog.findViewById(ViewIds.password_input)).setText(pass);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static PlaylistViewHolder row(PlaylistsFragment fragment, int position) {
        View list = fragment.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1500);
        return (PlaylistViewHolder) fragment.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addEditAndDeleteFollowInListAndStorage() {
        PlaylistsFragment fragment = show(new PlaylistsFragment());
        assertEquals(View.VISIBLE, fragment.binding.emptyView.getVisibility());

        choose(fragment, ViewIds.add_playlist_from_url);
        fill("Sports", "http://example.test/list.m3u", null, null);
        choose(fragment, ViewIds.iptv);
        fill("Panel", "http://panel.test", "user", "secret");

        ArrayList<ChannelEntry> stored = AppUtils.getPlaylists(host);
        assertEquals(2, stored.size());
        assertTrue(stored.get(1).enabled);
        assertEquals(2, fragment.presenter.getItemCount());
        assertEquals("Panel", row(fragment, 1).nameText.getText().toString());

        row(fragment, 1).editButton.performClick();
        fill("Panel 2", null, null, null);
        assertEquals("Panel 2", AppUtils.getPlaylists(host).get(1).name);
        assertEquals("Panel 2", row(fragment, 1).nameText.getText().toString());

        row(fragment, 0).editButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stored = AppUtils.getPlaylists(host);
        assertEquals(1, stored.size());
        assertEquals("Panel 2", stored.get(0).name);
        assertEquals(1, fragment.presenter.getItemCount());
        assertEquals("Panel 2", row(fragment, 0).nameText.getText().toString());
    }

    @Test
    public void pickedFileIsStoredAndListed() {
        PlaylistsFragment fragment = show(new PlaylistsFragment());
        choose(fragment, ViewIds.pick_playlist_file);
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        Uri uri = Uri.fromFile(new File("/sdcard/Download/mine.m3u8"));
        shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("#EXTM3U\n".getBytes()));
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        ChannelEntry stored = AppUtils.getPlaylists(host).get(0);
        assertEquals("mine.m3u8", stored.name);
        assertTrue(new File(stored.url).exists());
        assertEquals("mine.m3u8", row(fragment, 0).nameText.getText().toString());
    }

    @Test
    public void storedM3uPlaylistListsItsChannels() throws Exception {
        server = StubServer.start();
        AppUtils.savePlaylist(RuntimeEnvironment.getApplication(), "Sports", server.url() + "playlists/sports.m3u", "", "");
        PlaylistsFragment fragment = show(new PlaylistsFragment());

        row(fragment, 0).card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sports", ((TextView) host.findViewById(ViewIds.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.channelsContainer.getVisibility());
        assertEquals(View.GONE, fragment.binding.addButton.getVisibility());
        waitFor(() -> fragment.channelFragment.events != null && fragment.channelFragment.events.size() == 4);
    }

    @Test
    public void networkStreamPlaysTheStreamLinkOfItsFields() {
        ChannelFragment form = show(new ChannelFragment());
        form.binding.streamUrlInput.setText("http://cdn.test/live.mpd|drmScheme=clearkey");
        form.binding.originInput.setText("http://origin.test");
        form.binding.userAgentSpinner.setSelection(form.customAgentIndex);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.binding.optionalView.getVisibility());
        form.binding.customUserAgentInput.setText("MyUA");
        form.binding.drmLicenseInput.setText("http://lic.test/key");
        form.binding.drmSchemeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        form.binding.play.performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        StreamLink link = started.getParcelableExtra("links_model");
        assertEquals("http://cdn.test/live.mpd|origin=http://origin.test&User-Agent=MyUA", link.link);
        assertEquals("http://lic.test/key", link.api);
        // The scheme given in the URL wins over the form's Widevine.
        assertEquals(0, link.scheme);
    }
}
