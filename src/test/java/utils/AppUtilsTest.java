/*
 * Robolectric tests of AppUtils: M3U parsing, link building, requests, favourites, playlist
 * updates, event times and option splitting. Before each test a StubServer starts and its URL is
 * committed as api_host, and the server stops after each test.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import channels.ChannelEntry;
import channels.LinkEntry;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private Context context;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        AppUtils.getEditor(context).putString("api_host", server.url()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** GETs a path of the stub server through AppUtils.loadUrl and waits for the answer. */
    private String[] get(String url) throws InterruptedException {
        String[] answer = new String[2];
        AppUtils.loadUrl(context, url, null, (response, ok) -> {
            answer[0] = response;
            answer[1] = String.valueOf(ok);
        }, false);
        // Up to 100 rounds of 50 ms, about 5 s, each idling the main looper so a callback posted
        // there runs.
        for (int i = 0; i < 100 && answer[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void m3uSkipsLinesOutsideEntriesAndKeepsCommaInQuotes() {
        // Traced: the URL before any #EXTINF is dropped. The quoted-logo #EXTINF is replaced by
        // the next #EXTINF before a URL arrives, so the name is Replaced and logo is null. The
        // options after the pipe fill cookie and origin, and the last #EXTINF has no URL and adds
        // nothing.
        PlaylistResult result = AppUtils.parseM3u("#EXTM3U\r\n"
                + "http://orphan/stream.m3u8\n"
                + "#EXTINF:-1 tvg-logo=\"a,b.png\",Quoted\n"
                + "#EXTINF:-1,Replaced\n"
                + "http://x/1.m3u8|cookie=c=1&Origin=http://o\n"
                + "#EXTINF:-1,No url\n");

        assertEquals(1, result.entries.size());
        LinkEntry entry = result.entries.get(0);
        assertEquals("Replaced", entry.name);
        assertNull(entry.logo);
        assertEquals("c=1", entry.cookie);
        assertEquals("http://o", entry.origin);
        assertTrue(result.groups.isEmpty());
        assertNull(AppUtils.buildLink("not a url", null, null, null, null));
    }

    @Test
    public void missingFileIsAFailedRequest() throws Exception {
        assertEquals("false", get("nothing-here.json")[1]);
    }

    @Test
    public void aFavouriteAddedTwiceIsStoredOnceAndIsKeyedByItsType() throws Exception {
        // The same name, key and type added twice keeps one favourite; the type takes part in the
        // match, so m3u does not find the custom one.
        AppUtils.addFavorite(context, "News 24", "key1", "logo.png", "custom");
        AppUtils.addFavorite(context, "News 24", "key1", "logo.png", "custom");

        assertEquals(1, AppUtils.loadFavorites(context).length());
        assertTrue(AppUtils.isFavorite(context, "News 24", "key1", "custom"));
        assertFalse(AppUtils.isFavorite(context, "News 24", "key1", "m3u"));
    }

    @Test
    public void updatingAnAbsentPlaylistChangesNothing() {
        AppUtils.savePlaylist(context, "My list", "http://a/list.m3u", "", "");
        // An update naming a playlist that is not stored leaves the one saved entry untouched.
        AppUtils.updatePlaylist(context, "Absent", "x", "", "", "Never", "y", "", "");

        ArrayList<ChannelEntry> playlists = AppUtils.getPlaylists(context);
        assertEquals(1, playlists.size());
        assertEquals("My list", playlists.get(0).name);
    }

    @Test
    public void eventTimesAheadPastAndUnreadable() throws Exception {
        // Times sit three hours either side of now in the default zone. Requiring only over two
        // hours leaves room for the seconds HH:mm drops and for time that passes.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        Date ahead = new Date(System.currentTimeMillis() + 3 * 3600 * 1000L);
        Date past = new Date(System.currentTimeMillis() - 3 * 3600 * 1000L);

        assertTrue(AppUtils.isUpcoming(date.format(ahead), time.format(ahead)));
        assertFalse(AppUtils.hasEnded(date.format(ahead), time.format(ahead)));
        assertTrue(AppUtils.millisUntil(date.format(ahead), time.format(ahead)) > 2 * 3600 * 1000L);
        assertFalse(AppUtils.isUpcoming(date.format(past), time.format(past)));
        assertTrue(AppUtils.hasEnded(date.format(past), time.format(past)));
        // Text that does not parse, and a date laid out other than yyyy-MM-dd, count as neither
        // upcoming nor ended.
        assertFalse(AppUtils.isUpcoming("soon", null));
        assertFalse(AppUtils.hasEnded("16/12/2026", "10:00"));
    }

    @Test
    public void extractParamSplitsOneOptionOut() {
        assertEquals(Arrays.asList("referer=r&origin=o", "http://lic"),
                AppUtils.extractParam("referer=r&drmLicense=http://lic&origin=o", "drmlicense"));
        assertEquals(Arrays.asList("referer=r", ""), AppUtils.extractParam("referer=r", "drmscheme"));
    }
}
