package com.cmcm.picks;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcm.adsdk.CMAdManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import adserver.AdServer;

/**
 * Starts the stand-in ad server on a folder of the test's data and points the library at it.
 */
final class TestServer {

    static AdServer start(Path dir, String adsJson) throws IOException {
        Files.writeString(dir.resolve("ads.json"), adsJson);
        Files.copy(Paths.get("src/main/res/drawable/gift_box.png"), dir.resolve("image.png"));
        AdServer server = AdServer.start(dir, 0);
        CMAdManager.init(RuntimeEnvironment.getApplication(), server.url());
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static int count(AdServer server, String text) {
        int n = 0;
        for (String report : server.reports) {
            n += report.contains(text) ? 1 : 0;
        }
        return n;
    }
}
