/*
 * Checks VastAdController's load pipeline against a local server: the ad lists map positions to
 * VAST documents written into the server folder, and setNetwork fakes the active connection. Tests
 * record load callbacks in events. They then check the parsed title, the cached video behind the
 * created view, the error code for each failure, and a new controller's reuse of the saved model.
 */
package com.cmcm.picks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cmcm.picks.internal.vastvideo.VastView;
import com.cmcm.picks.internal.vastvideo.VastViewOptions;
import com.cmcm.picks.internal.vastvideo.cache.VastCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;

public class VastAdControllerTest extends AdServerTestCase {

    @Before
    public void startServer() throws Exception {
        // v2 offers a VAST document without media files, one that is never written, and an item
        // with another show type. The test expects the whole position to fail with 30003.
        dir = startServer("{"
                + "\"v1\": [{\"id\": \"ok\", \"app_show_type\": 50006, \"vast_tag\": \"ok.xml\"}],"
                + "\"v2\": [{\"id\": \"nomedia\", \"app_show_type\": 50006, \"vast_tag\": \"nomedia.xml\"},"
                + " {\"id\": \"missing\", \"app_show_type\": 50006, \"vast_tag\": \"missing.xml\"},"
                + " {\"id\": \"banner\", \"app_show_type\": 60004, \"vast_tag\": \"ok.xml\"}]}");
        Files.writeString(dir.resolve("ok.xml"), "<VAST><Ad><InLine><AdTitle>Bells</AdTitle>"
                + "<Creatives><Creative><Linear><MediaFiles><MediaFile>${server}/video.mp4</MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>");
        Files.writeString(dir.resolve("nomedia.xml"), "<VAST><Ad><InLine><AdTitle>None</AdTitle>"
                + "<Error>${server}/report?ac=vast_error</Error></InLine></Ad></VAST>");
        // Writes 4096 zero bytes, a size the first test checks against the cached copy.
        Files.write(dir.resolve("video.mp4"), new byte[4096]);
        // Each test has its own cache folder.
        VastCache.initialized = false;
    }

    /**
     * The folder startServer returns, where the documents that the ad lists name by vast_tag are
     * written.
     */
    private Path dir;

    private void setNetwork(int type) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A negative type clears the active network to null; any other type becomes a connected
        // network of that type.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private VastAdController controller(String posid) {
        VastAdController controller = new VastAdController(RuntimeEnvironment.getApplication(), posid);
        controller.setListener(new VastAdListener() {
            @Override
            public void onLoadSuccess() {
                events.add("success");
            }

            @Override
            public void onLoadError(int errorCode) {
                events.add("error " + errorCode);
            }
        });
        return controller;
    }

    @Test
    public void loadsParsesAndDownloadsThenCreatesAViewThatPlaysTheFile() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        VastAdController controller = controller("v1");
        controller.load();
        await(() -> !events.isEmpty());
        assertEquals("success", events.get(0));
        assertEquals("Bells", controller.getTitle());

        // Loading a controller that has already succeeded is expected to report success again.
        controller.load();
        await(() -> events.size() == 2);
        assertEquals("success", events.get(1));
        VastView view = controller.createView(new VastViewOptions());
        assertNotNull(view);
        // VastCache.getPath maps the video URL to its local file, which the view must play and
        // which holds all 4096 bytes.
        String file = VastCache.getPath(server.url() + "/video.mp4");
        assertEquals(file, shadowOf(view).getVideoPath());
        assertEquals(4096, Files.size(Path.of(file)));
    }

    @Test
    public void errorCodes() throws Exception {
        // No setNetwork call is made here, so Robolectric's default network applies. The test
        // expects 30002 from it and 30007 from the repeated load.
        VastAdController mobile = controller("v1");
        mobile.load();
        mobile.load();
        await(() -> events.size() == 2);
        assertEquals("[error 30002, error 30007]", events.toString());

        events.clear();
        setNetwork(-1);
        controller("v1").load();
        await(() -> !events.isEmpty());
        assertEquals("[error 30001]", events.toString());

        events.clear();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        controller("v2").load();
        await(() -> !events.isEmpty());
        assertEquals("[error 30003]", events.toString());
        // The Error URL of the nomedia document, with ${server} replaced by the server's address,
        // is expected to be requested once.
        await(() -> reports("ac=vast_error") == 1);
    }

    @Test
    public void aNewControllerUsesTheSavedModelAndVideo() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        controller("v1").load();
        await(() -> !events.isEmpty());
        // With the document and the video deleted from the server, only a saved copy can let the
        // new controller succeed with the same title.
        Files.delete(dir.resolve("ok.xml"));
        Files.delete(dir.resolve("video.mp4"));
        VastAdController again = controller("v1");
        again.load();
        await(() -> events.size() == 2);
        assertEquals("[success, success]", events.toString());
        assertEquals("Bells", again.getTitle());
    }
}
