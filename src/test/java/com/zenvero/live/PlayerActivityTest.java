/*
 * Drives PlayerActivity under Robolectric with intents built the way its callers build them. It
 * checks what reaches the player and the stub server: the chosen link's request headers, the DRM
 * scheme and licence URI of the prepared media item, link switching from the on-screen list, new
 * links handed to a player open in picture-in-picture, and a token link resolved through its token
 * API. Each test gets a fresh StubServer before it runs and stops it after. Every test must open
 * the activity through start, because teardown walks the stored controller through pause, stop and
 * destroy.
 */
package com.zenvero.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import app.listeners.LinksDialog;
import app.resources.ViewIds;

import channels.StreamLink;

import com.zenvero.live.app.ProApplication;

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
public class PlayerActivityTest {
    /**
     * The header assertions read this server's recorded requests through PlayerTests.awaitRequest.
     */
    private StubServer server;
    /**
     * Assigned only by start and read unconditionally by stopServer, so a test that never calls
     * start would throw in teardown.
     */
    private ActivityController<PlayerActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        // The activity's lifecycle is ended first, while the server is still up and answering.
        controller.pause().stop().destroy();
        server.stop();
    }

    private PlayerActivity start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the activity is fully
        // resumed when the test receives it.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void playsTheLinkWithItsHeadersAndTheListSwitchesLinks() throws Exception {
        // As LinksDialog.launchPlayer starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("links", PlayerTests.links(server)).putExtra("title", "A vs B")
                .putExtra("position", 0).putExtra("isEncoded", false);
        PlayerActivity activity = start(intent);

        // Position 0 selects the first link of links.json; the three header checks show that
        // link's User-Agent, Referer and Cookie were all sent with the playlist request.
        StubServer.Request request = PlayerTests.awaitRequest(server, "/streams/live.m3u8");
        assertEquals("ZenveroTest/1.0", request.header("User-Agent"));
        assertEquals(server.url(), request.header("Referer"));
        assertEquals("session=abc", request.header("Cookie"));
        // The first link carries no licence, so its media item has no DRM configuration.
        assertNull(activity.player.getCurrentMediaItem().localConfiguration.drmConfiguration);
        // The open player is reachable from the application instance, which the picture-in-picture
        // test passes to LinksDialog.launchPlayer.
        assertSame(activity, ProApplication.instance.playerActivity);

        // No idle follows the click, so the switch to row 1's link must take effect synchronously
        // for the next assertions to hold.
        activity.linkList.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Its Widevine licence has no device here, so only the prepared item is checked.
        assertEquals(server.url() + "streams/backup.m3u8", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        MediaItem.DrmConfiguration drm = activity.player.getCurrentMediaItem().localConfiguration.drmConfiguration;
        assertEquals(C.WIDEVINE_UUID, drm.scheme);
        assertEquals(server.url() + "drm/license", drm.licenseUri.toString());
        // linkAdapter records the clicked row as selectedIndex.
        assertEquals(1, activity.linkAdapter.selectedIndex);
    }

    @Test
    public void networkStreamModelPlaysWithPlayReadyLicence() throws Exception {
        // As the network-stream form starts it: one StreamLink, scheme 2 for PlayReady.
        StreamLink link = new StreamLink(server.url() + "streams/live.m3u8|cookie=k=v&User-Agent=Phone", server.url() + "drm/pr", 2);
        // A single StreamLink goes under links_model, in place of a links JSON string with a
        // position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("links_model", link);
        PlayerActivity activity = start(intent);

        MediaItem.DrmConfiguration drm = activity.player.getCurrentMediaItem().localConfiguration.drmConfiguration;
        assertEquals(C.PLAYREADY_UUID, drm.scheme);
        // The part after the pipe, cookie=k=v&User-Agent=Phone, splits on & into cookie with value
        // k=v and User-Agent with value Phone; the cookie also goes out as a Cookie header on
        // licence requests.
        assertEquals("k=v", drm.licenseRequestHeaders.get("Cookie"));
        assertEquals("Phone", PlayerTests.awaitRequest(server, "/streams/live.m3u8").header("User-Agent"));
    }

    @Test
    public void linksChosenWhileInPictureInPictureGoToTheOpenPlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("links", PlayerTests.links(server)).putExtra("title", "A vs B");
        PlayerActivity activity = start(intent);
        // Robolectric reports the mode entered by btn_pip through isInPictureInPictureMode.
        activity.findViewById(ViewIds.btn_pip).performClick();
        assertTrue(activity.isInPictureInPictureMode());

        // The caller is a bare AppCompatActivity, so any intent it starts shows up in its shadow.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinksDialog.launchPlayer(ProApplication.instance, caller, "C vs D", PlayerTests.links(server), 1, false);

        // Nothing is started; launchPlayer hands the title and links to the player already open in
        // picture-in-picture. Its title becomes C vs D, and position 1 loads the second link,
        // which is sent with User-Agent ZenveroTest/2.0.
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertEquals("C vs D", activity.title);
        assertEquals("ZenveroTest/2.0", PlayerTests.awaitRequest(server, "/streams/backup.m3u8").header("User-Agent"));
    }

    @Test
    public void aTokenLinkPlaysTheUrlItsTokenApiAnswers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("links", PlayerTests.links(server)).putExtra("position", 2);
        // Position 2 is the token link: the player first fetches token.json, then plays the URL
        // that answer names, using the ZenveroToken User-Agent.
        start(intent);

        PlayerTests.awaitRequest(server, "/streams/token.json");
        assertEquals("ZenveroToken", PlayerTests.awaitRequest(server, "/streams/backup.m3u8").header("User-Agent"));
    }
}
