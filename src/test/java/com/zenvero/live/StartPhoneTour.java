/*
 * Runs the phone start from splash to main screen against a StubServer, prints what MainActivity
 * shows once its startup checks stop it, and saves a screenshot. The public static helpers do the
 * setup. served stores the api_host preference and parses the server's app.json. mainAsLeft
 * creates MainActivity expecting create to throw. behindTheCheck replays the setup steps that
 * follow the check on such an activity, so the full screen can be drawn. Graphics run natively on
 * a 411x891 dp xxhdpi portrait configuration.
 */
package com.zenvero.live;

import support.Screens;
import support.Waits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.AdFragment;
import channels.AppDetail;
import core.Navigator;
import integrity.LicenseCheck;
import stubs.StubServer;
import utils.AppUtils;

/**
 * The phone start: the stub server serves app.json, SplashActivity loads it from the api_host and
 * opens MainActivity with the served AppDetail. MainActivity stops at its licence checks as the app
 * does; the tour prints what the screen shows then and saves target/phone-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class StartPhoneTour {
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }


    /** MainActivity as main() leaves it: the layout bound, the checks failed. */
    static ActivityController<MainActivity> mainAsLeft(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        try {
            controller.create();
            // If create returns normally the test fails here, so every caller gets an activity
            // stopped partway through create.
            fail("main() passed its checks");
        } catch (IllegalStateException expected) {
            // AppUtils.fail(): the start ends here
        }
        // The controller is returned even though create threw, so callers can continue the same
        // activity's lifecycle.
        return controller;
    }

    /** Points the app at server (api_host) and returns app.json as SplashActivity receives it. */
    public static AppDetail served(StubServer server) throws Exception {
        // commit writes synchronously, so the host is stored before anything reads it.
        AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", server.url()).commit();
        return AppDetail.parse(get(server.url() + "app.json"));
    }

    /** The body the server at url answers. */
    public static String get(String url) throws Exception {
        // The \A delimiter makes Scanner read the whole stream as one token; an empty body has no
        // token, so an empty string is returned.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /**
     * MainActivity opened with detail, behind its check: as main() leaves it, then the steps main()
     * runs after the check (the three tabs, the promo overlay or the startup dialog, the app's
     * navigator), then started and shown.
     */
    public static MainActivity behindTheCheck(AppDetail detail) {
        ActivityController<MainActivity> controller = mainAsLeft(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("appDetail", detail));
        MainActivity main = controller.get();
        // Sets the flag the tour test shows staying false after the failed check.
        main.initialized = true;
        main.showCategories();
        main.showSports();
        main.showEvents();
        // A promo URL that begins with http once trimmed gets the overlay, even with leading
        // spaces; null, blank or any other value gets the startup dialog.
        if (detail.promoUrl != null && detail.promoUrl.trim().startsWith("http")) {
            AdFragment overlay = new AdFragment(0);
            overlay.handler = new Handler(Looper.getMainLooper());
            overlay.backLockSeconds = 3;
            overlay.url = detail.promoUrl;
            overlay.title = detail.promoTitle;
            overlay.navigator = new Navigator(main);
            main.overlayFragment = overlay;
            // The fade pair covers enter and exit only, and the two zeros leave pop animations
            // out; because the overlay is on the back stack, popping it removes it again.
            main.getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
                    .add(android.R.id.content, overlay).addToBackStack(null).commit();
        } else {
            main.showStartupDialog();
        }
        main.app.navigator = new Navigator(main);
        // create already ran in mainAsLeft, so the lifecycle continues from there; idling then
        // runs posted work, so the overlay or dialog is in place on return.
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void screenshot(View root, String name) throws Exception {
        // Fixes the capture at exactly 1080 by 2340 px whatever the window's own size, so every
        // screenshot has the same dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Screens.screenshot(root, name);
    }

    @Test
    public void splashOpensMainActivityWithTheServedAppDetailWhichStopsAtTheLicenceCheck() throws Exception {
        server = StubServer.start();
        // Must be stored before the splash is built, because setup creates it at once and it loads
        // app.json from this host.
        AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", server.url()).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next activity is started asynchronously, so the test polls until the splash has
        // started one.
        Waits.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        // getNextStartedActivity consumes the intent that peek only looked at.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The first request the server recorded was for app.json.
        assertEquals("/app.json", server.requests.get(0).path);
        AppDetail detail = intent.getParcelableExtra("appDetail");
        JSONArray served = new JSONArray(get(server.url() + "app.json"));
        assertEquals(served.getJSONObject(0).getString("events"), detail.events);
        assertEquals(served.getJSONObject(0).getString("categories"), detail.categories);
        assertEquals(served.getJSONObject(0).getString("api"), detail.api);

        // The same intent is reused, so MainActivity gets exactly the AppDetail the splash passed
        // on.
        MainActivity main = mainAsLeft(intent).get();
        // After the failed check the activity already has version code 6, but it is not
        // initialized and has added no fragments.
        assertEquals(6, main.versionCode);
        assertFalse(main.initialized);
        assertTrue(main.getSupportFragmentManager().getFragments().isEmpty());
        LicenseCheck.check(main);
        // Bitwise & evaluates both flags; the assertion holds whenever at least one of verified
        // and trusted is false.
        assertFalse(LicenseCheck.verified & LicenseCheck.trusted);
        View root = main.getWindow().getDecorView();
        // The screenshot captures the screen as the failed check left it.
        screenshot(root, "phone-start.png");
        List<String> texts = new ArrayList<>();
        Screens.visibleTexts(root, texts);
        System.out.println("MainActivity shows: " + texts);
    }
}
