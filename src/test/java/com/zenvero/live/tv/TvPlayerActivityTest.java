/*
 * Drives TvPlayerActivity with Base64-encoded links and with a stream found inside a web page. It
 * checks the requests the stub server records and the media item the player prepares. Teardown
 * ends the controller's lifecycle before stopping the server, so every test must assign
 * controller.
 */
package com.zenvero.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import app.playlist.ExternalLinkWebClient;

import com.zenvero.live.PlayerTests;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TvPlayerActivityTest {
    private StubServer server;
    private ActivityController<TvPlayerActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void encodedLinksPlayAtThePositionAndTheListSwitchesLinks() throws Exception {
        // Each link object is turned back into JSON text and Base64-encoded with NO_WRAP, so no
        // line breaks enter the strings; the encoded list is wrapped under links again, with
        // isEncoded set.
        JSONArray plain = new JSONObject(PlayerTests.links(server)).getJSONArray("links");
        JSONArray encoded = new JSONArray();
        for (int i = 0; i < plain.length(); i++) {
            encoded.put(Base64.encodeToString(plain.getJSONObject(i).toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        // As a "custom" channel card in the TV grid starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvPlayerActivity.class)
                .putExtra("title", "Channel").putExtra("links", new JSONObject().put("links", encoded).toString())
                .putExtra("isEncoded", true).putExtra("position", 1);
        // Position 1 starts on the second link, the Widevine one sent with ZenveroTest/2.0.
        controller = Robolectric.buildActivity(TvPlayerActivity.class, intent).setup();
        TvPlayerActivity activity = controller.get();

        assertEquals("ZenveroTest/2.0", PlayerTests.awaitRequest(server, "/streams/backup.m3u8").header("User-Agent"));
        MediaItem.DrmConfiguration drm = activity.player.getCurrentMediaItem().localConfiguration.drmConfiguration;
        assertEquals(C.WIDEVINE_UUID, drm.scheme);

        // Clicking row 0 switches to the first link: its playlist is requested with that link's
        // own User-Agent and Referer, activePosition becomes 0, and the media item's URI becomes
        // live.m3u8.
        activity.linkList.findViewHolderForAdapterPosition(0).itemView.performClick();

        StubServer.Request request = PlayerTests.awaitRequest(server, "/streams/live.m3u8");
        assertEquals("ZenveroTest/1.0", request.header("User-Agent"));
        assertEquals(server.url(), request.header("Referer"));
        assertEquals(0, activity.linkAdapter.activePosition);
        assertEquals(server.url() + "streams/live.m3u8", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    private static WebResourceRequest request(String url, Map<String, String> headers) {
        // A GET that is not for the main frame, not a redirect and has no gesture, carrying only
        // the given headers.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    @Test
    public void streamFoundInAPagePlaysWithThePageRequestHeaders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvPlayerActivity.class)
                .putExtra("title", "Channel").putExtra("links", "{\"links\":[]}");
        controller = Robolectric.buildActivity(TvPlayerActivity.class, intent).setup();
        TvPlayerActivity activity = controller.get();
        // The web client is fed its callbacks directly, the way a WebView would call it, without
        // loading any page.
        ExternalLinkWebClient finder = new ExternalLinkWebClient(activity);
        WebView page = new WebView(activity);

        // An image of the page that fails to load does not end the search.
        finder.onReceivedError(page, request(server.url() + "missing.png", Collections.emptyMap()), null);
        // The failed image leaves the player without a media item.
        assertEquals(null, activity.player.getCurrentMediaItem());
        // The page request carries the Referer header; its return value is not checked.
        finder.shouldInterceptRequest(page, request(server.url() + "page.html", Collections.singletonMap("Referer", server.url() + "page.html")));
        // A request for an m3u8 URL is taken over: shouldOverrideUrlLoading returns true, and the
        // stream goes to the player.
        assertTrue(finder.shouldOverrideUrlLoading(page, request(server.url() + "streams/live.m3u8", Collections.emptyMap())));

        // The player's playlist request carries the Referer seen on the earlier page request.
        assertEquals(server.url() + "page.html", PlayerTests.awaitRequest(server, "/streams/live.m3u8").header("Referer"));
    }
}
