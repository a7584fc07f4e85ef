package com.zenvero.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

import channels.AppDetail;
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

    /** Idles the main looper until the condition holds (background HTTP threads post to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** MainActivity as main() leaves it: the layout bound, the checks failed. */
    static ActivityController<MainActivity> mainAsLeft(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        try {
            controller.create();
            fail("main() passed its checks");
        } catch (IllegalStateException expected) {
            // AppUtils.fail(): the start ends here
        }
        return controller;
    }

    static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void screenshot(View root, String name) throws Exception {
        int width = 1080, height = 2340;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    @Test
    public void splashOpensMainActivityWithTheServedAppDetailWhichStopsAtTheLicenceCheck() throws Exception {
        server = StubServer.start();
        AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", server.url()).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("/app.json", server.requests.get(0).path);
        AppDetail detail = intent.getParcelableExtra("appDetail");
        JSONArray served = new JSONArray(new String(Files.readAllBytes(new File(server.dataDir, "app.json").toPath())).replace("{{host}}", server.url()));
        assertEquals(served.getJSONObject(0).getString("events"), detail.events);
        assertEquals(served.getJSONObject(0).getString("categories"), detail.categories);
        assertEquals(served.getJSONObject(0).getString("api"), detail.api);

        MainActivity main = mainAsLeft(intent).get();
        assertEquals(6, main.versionCode);
        assertFalse(main.initialized);
        assertEquals(null, main.eventsFragment);
        View root = main.getWindow().getDecorView();
        screenshot(root, "phone-start.png");
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("MainActivity shows: " + texts);
    }
}
