/*
 * Runs the TV start from TvSplashActivity to TvActivity against a StubServer on a 960x540 dp
 * landscape mdpi screen. It checks the AppDetail the splash forwards, including its TV fields,
 * then sets up TvActivity from that same intent to print its visible texts and save a screenshot.
 */
package com.zenvero.live.tv;

import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import channels.AppDetail;
import stubs.StubServer;
import static support.Waits.waitFor;
import utils.AppUtils;

/**
 * The TV start: the stub server serves app.json, the splash loads it from the api_host and opens
 * TvActivity with the served AppDetail; the tour prints TvActivity's visible texts and saves a
 * screenshot to target/tv-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartTvTour {
    /**
     * Started inside the test, so teardown only stops a server that was actually started.
     */
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }



    @Test
    public void splashOpensTvActivityWithTheServedAppDetail() throws Exception {
        server = StubServer.start();
        // Committed before the splash is built, since setup creates it at once and the splash
        // reads this host for app.json.
        AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", server.url()).commit();

        TvSplashActivity splash = Robolectric.buildActivity(TvSplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(TvActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AppDetail detail = intent.getParcelableExtra("appDetail");
        // The body is fetched again so the assertions compare against the served JSON instead of
        // fixed strings; the fields sit in the array's first object.
        JSONArray served = new JSONArray(new String(new URL(server.url() + "app.json").openStream().readAllBytes()));
        assertEquals(6, detail.latestVersion);
        assertEquals(served.getJSONObject(0).getString("events"), detail.events);
        // The TV fields are expected to match the general ones: tvEvents equals events, and
        // tvCategories equals the served categories string.
        assertEquals(detail.events, detail.tvEvents);
        assertEquals(served.getJSONObject(0).getString("categories"), detail.tvCategories);
        assertEquals("Welcome to Zenvero Live", detail.tvMessage);
        assertEquals("/app.json", server.requests.get(0).path);

        // Built from the forwarded intent, so TvActivity sees exactly the AppDetail the splash
        // made; idling runs its posted work before the texts are read.
        TvActivity tv = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = tv.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Screens.visibleTexts(root, texts);
        System.out.println("TvActivity shows: " + texts);
        Screens.screenshot(root, "tv-start.png");
    }
}
