package com.cmcm.picks;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcm.adsdk.CMAdManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import adserver.AdServer;

/**
 * Runs a test against the stand-in ad server, started on a folder of the test's data, with the
 * library pointed at it. Listeners note what they hear in events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdServerTestCase {

    /**
     * A fresh folder for each test, deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected AdServer server;
    protected final List<String> events = new ArrayList<String>();

    protected Path startServer(String adsJson) throws Exception {
        Path dir = folder.getRoot().toPath();
        Files.writeString(dir.resolve("ads.json"), adsJson);
        // The path is relative to the working folder; this copy is what "${server}/image.png"
        // fetches.
        Files.copy(Paths.get("src/main/res/drawable/gift_box.png"), dir.resolve("image.png"));
        server = AdServer.start(dir, 0);
        // Init follows start, since port 0 leaves the address unknown until then.
        CMAdManager.init(RuntimeEnvironment.getApplication(), server.url());
        return dir;
    }

    @After
    public void stopServer() {
        server.stop();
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
            // idle() runs the main-looper tasks that are due without moving the looper clock; the
            // sleep lets server threads work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * How many reports the server got that contain the text.
     */
    int reports(String text) {
        int n = 0;
        // Counts reports, not matches.
        for (String report : server.reports) {
            n += report.contains(text) ? 1 : 0;
        }
        return n;
    }
}
