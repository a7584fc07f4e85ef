/*
 * Robolectric tests that drive the TV playlist screen through its UI, then check both the rows
 * shown and what AppUtils stores. The helpers replay user steps: an add-menu entry is handed to
 * PlaylistClickListener, the dialog it opens is filled and confirmed, and rows are read after a
 * forced layout. Each test builds its own activity and expects no stored playlists unless it saves
 * some first. The last two tests cover TvNsActivity, which turns typed stream fields into a
 * StreamLink.
 */
package com.zenvero.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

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
import listeners.PlaylistClickListener;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class TvPlaylistActivityTest {
    /** Runs the add menu's entry as the add button's popup hands it over. */
    static void chooseAddItem(TvPlaylistActivity activity, int itemId) {
        // The click opens the button's own popup, but the item comes instead from a separate menu
        // that is never shown. That menu is inflated from the same resource, and its item goes
        // straight to the listener.
        activity.binding.addPlaylistButton.performClick();
        PopupMenu menu = new PopupMenu(activity, activity.binding.addPlaylistButton);
        menu.inflate(MenuIds.menu_playlist);
        // findItem gives null for an id absent from menu_playlist, and the listener then gets that
        // null.
        new PlaylistClickListener(activity, 1).onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    /** Fills the open playlist dialog (null leaves a field as it is) and presses its action. */
    public static AlertDialog fill(String title, String url, String user, String pass) {
        // Acts on whatever dialog was shown last, so call this right after the step that opens
        // one; any other dialog type fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Null skips a field, so an edit dialog keeps its prefilled text, while an empty string
        // clears the field, which the validation test uses to provoke errors.
        if (title != null) ((TextView) dialog.findViewById(ViewIds.title_input)).setText(title);
        if (url != null) ((TextView) dialog.findViewById(ViewIds.path_input)).setText(url);
        if (user != null) ((TextView) dialog.findViewById(ViewIds.username_input)).setText(user);
        if (pass != null) ((TextView) dialog.findViewById(ViewIds.password_input)).setText(pass);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the click posted before the caller checks storage or
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    public static PlaylistViewHolder row(TvPlaylistActivity activity, int position) {
        return row(activity.binding.recyclerView, position);
    }

    /** The holder at position of a playlist list, laid out so that its rows are bound. */
    public static PlaylistViewHolder row(RecyclerView list, int position) {
        // Without a measure and layout pass the list creates no holders, and the lookup below
        // gives null; a row lying outside this 1000 by 1500 area also gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1500);
        return (PlaylistViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addEditAndDeleteFollowInListAndStorage() {
        TvPlaylistActivity activity = Robolectric.buildActivity(TvPlaylistActivity.class).setup().get();

        chooseAddItem(activity, ViewIds.add_playlist_from_url);
        fill("Sports", "http://example.test/list.m3u", null, null);
        chooseAddItem(activity, ViewIds.iptv);
        fill("Panel", "http://panel.test", "user", "secret");

        // Storage keeps add order, so index 0 is the URL list and index 1 the panel.
        ArrayList<ChannelEntry> stored = AppUtils.getPlaylists(activity);
        assertEquals(2, stored.size());
        assertEquals("http://example.test/list.m3u", stored.get(0).url);
        assertFalse(stored.get(0).enabled);
        assertEquals("secret", stored.get(1).password);
        assertTrue(stored.get(1).enabled);
        assertEquals(2, activity.playlistAdapter.getItemCount());
        assertEquals("Panel", row(activity, 1).nameText.getText().toString());

        row(activity, 1).editButton.performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://panel.test", ((TextView) edit.findViewById(ViewIds.path_input)).getText().toString());
        // Only the title changes, and the other fields keep their prefilled values; the new name
        // must reach both storage and the visible row.
        fill("Panel 2", null, null, null);
        assertEquals("Panel 2", AppUtils.getPlaylists(activity).get(1).name);
        assertEquals("Panel 2", row(activity, 1).nameText.getText().toString());

        // After deleting the first row, the second one (now first) deletes its own record.
        row(activity, 0).deleteButton.performClick();
        row(activity, 0).deleteButton.performClick();
        assertTrue(AppUtils.getPlaylists(activity).isEmpty());
        assertEquals(0, activity.playlistAdapter.getItemCount());
    }

    /**
     * Sends one key event, then idles the main looper so work the activity posts in response
     * applies before asserting.
     */
    private static void key(TvPlaylistActivity activity, int action, int code) {
        activity.dispatchKeyEvent(new KeyEvent(action, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dpadWalksRowsWrapsAndOpensTheChosenPart() {
        AppUtils.savePlaylist(RuntimeEnvironment.getApplication(), "One", "http://a.test/1.m3u", "", "");
        AppUtils.savePlaylist(RuntimeEnvironment.getApplication(), "Two", "http://a.test/2.m3u", "", "");
        TvPlaylistActivity activity = Robolectric.buildActivity(TvPlaylistActivity.class).setup().get();
        row(activity, 0);

        // After the first DOWN, row 0 is marked with white text. The second DOWN marks row 1 and
        // turns row 0 black, and the third wraps past the last row back to position 0.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(Color.WHITE, row(activity, 0).nameText.getCurrentTextColor());
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(Color.WHITE, row(activity, 1).nameText.getCurrentTextColor());
        assertEquals(Color.BLACK, row(activity, 0).nameText.getCurrentTextColor());
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, activity.playlistAdapter.selectedPosition);

        // With row 0 selected, RIGHT moves within the row, and an Enter release alone opens the
        // marked part. The test expects that part to be the edit button, so the dialog shows One.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("One", ((TextView) edit.findViewById(ViewIds.title_input)).getText().toString());
    }

    @Test
    public void dialogRefusesEmptyTitleAndEmptyUrl() {
        TvPlaylistActivity activity = Robolectric.buildActivity(TvPlaylistActivity.class).setup().get();
        chooseAddItem(activity, ViewIds.iptv);
        AlertDialog dialog = fill("", "http://panel.test", "u", "p");
        assertEquals("Enter playlist title.", ((TextView) dialog.findViewById(ViewIds.title_input)).getError().toString());
        fill("Title", "", null, null);
        assertEquals("Mast not be empty.", ((TextView) dialog.findViewById(ViewIds.path_input)).getError().toString());
        fill(null, "http://panel.test", null, "");
        assertEquals("Mast not be empty.", ((TextView) dialog.findViewById(ViewIds.password_input)).getError().toString());
        assertTrue(dialog.isShowing());
        assertTrue(AppUtils.getPlaylists(activity).isEmpty());
    }

    @Test
    public void importedFileIsStoredAndListed() {
        TvPlaylistActivity activity = Robolectric.buildActivity(TvPlaylistActivity.class).setup().get();
        chooseAddItem(activity, ViewIds.pick_playlist_file);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        // The path need not exist, because the shadow content resolver serves the registered bytes
        // for this URI, a one-entry M3U.
        Uri uri = Uri.fromFile(new File("/sdcard/Download/mine.m3u"));
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("#EXTM3U\r\n#EXTINF:-1,One\r\nhttp://x/1.m3u8".getBytes()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        ChannelEntry stored = AppUtils.getPlaylists(activity).get(0);
        // The name comes from the URI's last segment, and the stored url must be a local file that
        // exists rather than the picked URI.
        assertEquals("mine.m3u", stored.name);
        assertEquals("mine.m3u", row(activity, 0).nameText.getText().toString());
        assertTrue(new File(stored.url).exists());
        assertEquals(1, activity.playlistAdapter.getItemCount());
    }

    @Test
    public void networkStreamPlaysTheStreamLinkOfItsFields() {
        TvNsActivity activity = Robolectric.buildActivity(TvNsActivity.class).setup().get();
        activity.binding.url.setText("http://cdn.test/live.mpd");
        activity.binding.cookie.setText("a=1");
        activity.binding.referer.setText("http://ref.test/");
        activity.binding.customUa.setText("TestUA");
        activity.binding.drm.setText("http://lic.test/key");
        activity.binding.widevineBtn.performClick();
        assertEquals("Widevine", activity.binding.drmSchemeTxt.getText().toString());
        activity.binding.play.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), started.getComponent().getClassName());
        StreamLink link = started.getParcelableExtra("links_model");
        // The URL and its headers join with a pipe, followed by cookie, referer and User-Agent as
        // key=value pairs split by ampersands in that order; the DRM field becomes api.
        assertEquals("http://cdn.test/live.mpd|cookie=a=1&referer=http://ref.test/&User-Agent=TestUA", link.link);
        assertEquals("http://lic.test/key", link.api);
        assertEquals(1, link.scheme);
    }

    @Test
    public void networkStreamWithoutUrlStartsNothing() {
        TvNsActivity activity = Robolectric.buildActivity(TvNsActivity.class).setup().get();
        activity.binding.play.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
