/*
 * Tests BoxAdLoader against a local ad server whose ads.json has three positions: "box" with a
 * reachable image, "late" whose image sits on a socket that accepts connections and never answers,
 * and "preload". The shared listener appends each callback to events and keeps each loaded view,
 * so the tests can check both call order and what was handed out. Time is driven through
 * Robolectric's main looper with idle and idleFor, while await waits for results from worker
 * threads. reports counts the report requests the server received.
 */
package com.cmcm.picks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.adsdk.CMAdManager;
import com.cmcm.picks.internal.StatusCode;
import com.cmcm.picks.internal.view.BoxTipsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class BoxAdLoaderTest extends AdServerTestCase {

    /** Accepts connections and never answers: an image address that is always late. */
    private ServerSocket silent;
    private Path dir;
    private final List<BoxTipsView> views = new ArrayList<BoxTipsView>();

    private final BoxAdListener listener = new BoxAdListener() {
        @Override
        public void onLoaded(BoxTipsView result) {
            events.add("loaded");
            views.add(result);
        }

        @Override
        public void onError(int error) {
            events.add("error " + error);
        }

        @Override
        public void onImpression() {
            events.add("impression");
        }

        @Override
        public void onTipsImpression() {
            events.add("tips impression");
        }

        @Override
        public void onClickView() {
            events.add("click view");
        }

        @Override
        public void onClickTips() {
            events.add("click tips");
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port. That port goes into the "late" image URL and later serves as a
        // server address that never answers.
        silent = new ServerSocket(0);
        Path dir = startServer("{"
                + "\"box\": [{\"id\": \"b1\", \"description\": \"Open me\", \"image_url\": \"${server}/image.png\","
                + " \"landing_url\": \"http://landing.test/b1\"}],"
                + "\"late\": [{\"id\": \"b2\", \"description\": \"Late\", \"image_url\": \"http://127.0.0.1:"
                + silent.getLocalPort() + "/late.png\"}],"
                + "\"preload\": [{\"id\": \"b3\", \"image_url\": \"${server}/image.png\"}]}");
        // The local variable hides the field, so it is stored explicitly for the test that
        // rewrites ads.json.
        this.dir = dir;
    }

    @After
    public void closeSilent() throws Exception {
        silent.close();
    }

    @Test
    public void showsTheAdImageWithItsTipsAndReportsItsEvents() throws Exception {
        BoxAdLoader loader = new BoxAdLoader(RuntimeEnvironment.getApplication(), "box", listener);
        loader.setShowTips(true);
        loader.load();
        // Results arrive off the main thread, so await keeps idling the looper until the first
        // callback shows up.
        await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        BoxTipsView box = views.get(0);
        ImageView image = (ImageView) box.getChildAt(0);
        // 96 is checked against the copied gift_box.png, which proves the ad's own image was set.
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(box);
        // Attaching fires onImpression and posts showTipsTask, and idling runs that task so the
        // label becomes visible.
        shadowOf(Looper.getMainLooper()).idle();
        TextView tips = (TextView) box.getChildAt(1);
        assertEquals("Open me", tips.getText().toString());
        assertEquals(View.VISIBLE, tips.getVisibility());
        image.performClick();
        tips.performClick();
        // The impression comes before the tips impression because onAttachedToWindow calls
        // onImpression before it posts the tips task.
        assertEquals("[loaded, impression, tips impression, click view, click tips]", events.toString());
        // A click started an activity whose data is the ad's landing_url.
        assertEquals("http://landing.test/b1",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Ten seconds reach the default showing time, so hideTipsTask has run, but not the
        // 12-second interval, so the label is not back yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, tips.getVisibility());
        // Both the image click and the tips click send an ac=click report for b1, so the count
        // waits for 2.
        await(() -> reports("ac=click&posid=box&id=b1") == 2);
        assertEquals(1, reports("channel=box&event=IMPRESSION&posid=box"));
        assertEquals(1, reports("ac=view&posid=box&id=b1"));
    }

    @Test
    public void theDefaultBoxShowsWhenTheImageIsLate() throws Exception {
        final BoxAdLoader loader = new BoxAdLoader(RuntimeEnvironment.getApplication(), "late", listener);
        loader.load();
        await(() -> loader.adData != null);
        // The ad data is in, but the loader is still waiting on the image and has not called the
        // listener.
        assertTrue(events.isEmpty());
        // Three seconds of main-looper time get past the loader's wait for the image, after which
        // it reports loaded anyway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[loaded]", events.toString());
        // A drawable is present even though the image never arrived, so the default box is shown.
        assertNotNull(((ImageView) views.get(0).getChildAt(0)).getDrawable());
        loader.release();

        // No data by the timeout, then the request fails: the listener hears the error.
        events.clear();
        // Re-initialising points the library at the silent socket, so the request connects but
        // never gets an answer.
        CMAdManager.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + silent.getLocalPort());
        new BoxAdLoader(RuntimeEnvironment.getApplication(), "box", listener).load();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Closing the socket drops the accepted connection, which ends the hanging request.
        silent.close();
        await(() -> !events.isEmpty());
        assertEquals("[error " + StatusCode.ERROR_NETWORK + "]", events.toString());
    }

    @Test
    public void errorCodesAndPreload() throws Exception {
        BoxAdLoader loader = new BoxAdLoader(RuntimeEnvironment.getApplication(), "box", listener);
        loader.load();
        loader.load();
        // The second load is refused synchronously, before anything is awaited, so the error is
        // already the first event.
        assertEquals("error " + StatusCode.ERROR_ALREADY_LOADING, events.get(0));
        loader.release();

        new BoxAdLoader(RuntimeEnvironment.getApplication(), "box", null).load();
        // A loader with no listener still reports its failure. The test waits for two LOADFAIL
        // reports for "box", and exactly one of them carries the ERROR_NO_LISTENER code.
        await(() -> reports("event=LOADFAIL&posid=box&source=cm") == 2);
        assertEquals(1, reports("code=" + StatusCode.ERROR_NO_LISTENER));

        events.clear();
        views.clear();
        new BoxAdLoader(RuntimeEnvironment.getApplication(), "preload", listener).preload();
        await(() -> !events.isEmpty());
        assertEquals("[loaded]", events.toString());
        // A preload calls onLoaded with no view.
        assertEquals(null, views.get(0));
    }

    @Test
    public void aPreloadedAnswerServesCachedLoadsOnOtherLoaders() throws Exception {
        new BoxAdLoader(RuntimeEnvironment.getApplication(), "preload", listener).preload();
        await(() -> !events.isEmpty());
        // From now on, a fresh request for "preload" returns b4 instead of b3.
        Files.writeString(dir.resolve("ads.json"), "{\"preload\": [{\"id\": \"b4\", \"image_url\": \"${server}/image.png\"}]}");
        final BoxAdLoader cached = new BoxAdLoader(RuntimeEnvironment.getApplication(), "preload", listener);
        // With the cache on, this loader takes the answer the preload kept (b3), while the fresh
        // loader asks the server again and gets b4.
        cached.setUseCache(true);
        cached.load();
        final BoxAdLoader fresh = new BoxAdLoader(RuntimeEnvironment.getApplication(), "preload", listener);
        fresh.load();
        // Three events: the preload's loaded, plus one for each of the two loaders.
        await(() -> events.size() == 3);
        assertEquals("b3", cached.adData.getId());
        assertEquals("b4", fresh.adData.getId());
    }
}
