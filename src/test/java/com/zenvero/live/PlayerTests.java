/*
 * Two helpers shared by the player tests. One returns the links JSON from the server's data
 * directory with its host placeholder filled in; the other polls until the stub server has
 * recorded a request for a given path.
 */
package com.zenvero.live;

import static org.junit.Assert.fail;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Shadows;

import stubs.StubServer;

/** Shared by the player tests: the stub's links, and waiting for ExoPlayer's request. */
public final class PlayerTests {
    private PlayerTests() {
    }

    /** stubs/data/streams/links.json with its links pointing at the stub server. */
    public static String links(StubServer server) throws Exception {
        String text = new String(Files.readAllBytes(new File(server.dataDir, "streams/links.json").toPath()), StandardCharsets.UTF_8);
        // Every {{host}} becomes server.url(), so all links point at the server running for the
        // current test.
        return text.replace("{{host}}", server.url());
    }

    /** ExoPlayer loads on its own threads: the main looper is idled while waiting. */
    public static StubServer.Request awaitRequest(StubServer server, String path) throws InterruptedException {
        // Up to 500 rounds, each idling 50 ms of virtual time and sleeping 20 ms of real time, so
        // it gives up after about 10 s of real waiting.
        for (int i = 0; i < 500; i++) {
            for (StubServer.Request request : server.requests) {
                if (request.path.equals(path)) {
                    return request;
                }
            }
            // Idling lets the player's main-thread callbacks run between checks, so its loads can
            // move forward.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        fail("no request for " + path + " in " + server.requests.size() + " requests");
        // fail always throws, so this return is never reached; Java still requires it.
        return null;
    }
}
