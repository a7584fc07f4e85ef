/*
 * Robolectric tests of the splash screen's start-up checks against a real HTTP host. One test
 * serves fixture files from a StubServer whose app.json reports another version, steers the update
 * screen by keys, and checks the downloaded file and the install intent. The other points at a
 * host the test expects to be unreachable and waits for the offline layout. The api_host
 * preference is committed before the activity is built, and waitFor covers the background
 * requests.
 */
package com.zenvero.live.tv;

import static support.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class TvSplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    /**
     * Stops the server after every test, failed or not; the field stays null in the offline test,
     * which starts no server.
     */
    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Unlike the playlist test's helper, this does not idle the looper; waitFor does that later.
     */
    private static void key(TvSplashActivity activity, int action, int code) {
        activity.dispatchKeyEvent(new KeyEvent(action, code));
    }

    @Test
    public void anotherVersionShowsTheUpdateScreenAndUpdateDownloadsTheServedFile() throws Exception {
        // Fixtures come from stubs/data, relative to the working directory. The update file is
        // served as is, and app.json gets its first object's latest_version and update_url pointed
        // at this server.
        File data = folder.newFolder("data");
        byte[] apk = Files.readAllBytes(new File("stubs/data/zenvero-update.apk").toPath());
        Files.write(new File(data, "zenvero-update.apk").toPath(), apk);
        server = new StubServer(data);
        JSONArray appJson = new JSONArray(new String(Files.readAllBytes(new File("stubs/data/app.json").toPath()), StandardCharsets.UTF_8));
        appJson.getJSONObject(0).put("latest_version", 7).put("update_url", server.url() + "zenvero-update.apk");
        Files.write(new File(data, "app.json").toPath(), appJson.toString().getBytes(StandardCharsets.UTF_8));
        AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", server.url()).commit();

        TvSplashActivity splash = Robolectric.buildActivity(TvSplashActivity.class).setup().get();
        waitFor(() -> splash.updateFragment != null && splash.updateFragment.ui != null);
        assertEquals(View.VISIBLE, splash.binding.updateFragmentContainer.getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // RIGHT marks "later", RIGHT again "update"; Enter then clicks the marked button.
        key(splash, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(splash, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(splash, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        key(splash, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
        assertEquals(0, splash.updateFragment.selectedButton);

        // The download runs off the main thread, and the install intent appears only when it ends.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zenvero.live.fileprovider", install.getData().getAuthority());
        // The served bytes must arrive unchanged as ExampleApp.apk in the app's external files
        // folder, with the progress text at 100%.
        File file = new File(splash.getExternalFilesDir(null), "ExampleApp.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("100%", ((android.widget.TextView) splash.updateFragment.ui.progressText).getText().toString());
    }

    @Test
    public void unreachableHostEndsOnTheOfflineLayoutAfterTheRetries() throws Exception {
        AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", "http://127.0.0.1:9/").commit();

        TvSplashActivity splash = Robolectric.buildActivity(TvSplashActivity.class).setup().get();
        waitFor(() -> splash.binding.lyOffline.getVisibility() == View.VISIBLE);

        // After the retries the count reads 3, the animation is hidden, AppUtils.ERROR_HOST
        // replaces the stored host, and no next screen starts.
        assertEquals(3, splash.retryCount);
        assertEquals(View.GONE, splash.binding.splashAnimView.getVisibility());
        assertEquals(AppUtils.ERROR_HOST, AppUtils.getApiHost(splash));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        splash.binding.wifiSettingButton.performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
    }
}
