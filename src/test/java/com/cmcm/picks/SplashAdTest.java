/*
 * Exercises SplashAd loading and display: the listener turns each callback into a string in events
 * and keeps every SplashAdData it receives in loaded. The show helper loads an ad, attaches the
 * delivered SplashView to a fresh activity and idles the looper. Tests then drive clicks and
 * looper time and compare the full callback sequence and the server's reports.
 */
package com.cmcm.picks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cmcm.adsdk.CMAdManager;
import com.cmcm.picks.internal.PicksCodes;
import com.cmcm.picks.internal.StatusCode;
import com.cmcm.picks.internal.data.SplashAdData;
import com.cmcm.picks.internal.view.SplashView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SplashAdTest extends AdServerTestCase {

    /**
     * Filled by onSuccess and may hold null, since a preload delivers no data.
     */
    private final List<SplashAdData> loaded = new ArrayList<SplashAdData>();

    private final SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onError(int error) {
            events.add("error " + error);
        }

        @Override
        public void onSuccess(SplashAdData ad, int type) {
            events.add("success " + type);
            loaded.add(ad);
        }

        @Override
        public void onImpression() {
            events.add("impression");
        }

        @Override
        public void onEndImpression() {
            events.add("end");
        }

        @Override
        public void onClickView() {
            events.add("click view");
        }

        @Override
        public void onClickSkip() {
            events.add("skip");
        }
    };

    @Before
    public void startServer() throws Exception {
        // image points at a file on the server, video carries a video URL, and blank has neither,
        // which is expected to end in ERROR_NO_AD.
        startServer("{"
                + "\"image\": [{\"id\": \"s1\", \"app_show_type\": 60004, \"image_url\": \"${server}/image.png\","
                + " \"landing_url\": \"http://landing.test/s1\"}],"
                + "\"video\": [{\"id\": \"s2\", \"app_show_type\": 60005, \"video\": {\"url\": \"${server}/v.mp4\"}}],"
                + "\"blank\": [{\"id\": \"s3\", \"app_show_type\": 60004}]}");
    }

    /**
     * Assumes the first callback is a success; otherwise loaded is empty and get(0) throws.
     */
    private SplashView show(SplashAd splash) throws Exception {
        splash.load();
        await(() -> !events.isEmpty());
        SplashView view = loaded.get(0).getSplashView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        // Runs the work queued on the main looper while the view was attached, so callers see the
        // view's first state.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void showsTheImageCountsDownAndReportsItsEvents() throws Exception {
        final SplashView view = show(new SplashAd(RuntimeEnvironment.getApplication(), "image", listener));
        // The image arrives asynchronously, so the test waits until the first child has a drawable
        // before it reads the countdown.
        await(() -> ((ImageView) view.getContentView().getChildAt(0)).getDrawable() != null);
        assertEquals("5", view.numberText.getText().toString());
        // The second child is the one that disappears when setShowSpreadSign(false) is used below.
        assertEquals(View.VISIBLE, view.getContentView().getChildAt(1).getVisibility());
        view.getContentView().performClick();
        assertEquals("http://landing.test/s1",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Six seconds of looper time carry the countdown from 5 past its end, after which it reads
        // 0 and onEndImpression has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("0", view.numberText.getText().toString());
        assertEquals("[success 1, impression, click view, end]", events.toString());
        await(() -> reports("channel=splash&event=END_IMPRESSION&posid=image") == 1);
        assertEquals(1, reports("ac=view&posid=image&id=s1"));

        events.clear();
        loaded.clear();
        SplashView skipped = show(new SplashAd(RuntimeEnvironment.getApplication(), "image", listener)
                .setShowCountDown(false).setShowSpreadSign(false));
        assertEquals(View.GONE, skipped.numberText.getVisibility());
        assertEquals(1, skipped.getContentView().getChildCount());
        // Skipping reports skip instead of end, and five more seconds add no further event.
        skipped.jumpView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[success 1, impression, skip]", events.toString());
    }

    @Test
    public void showTypeVideoPlaysTheVideo() throws Exception {
        SplashView view = show(new SplashAd(RuntimeEnvironment.getApplication(), "video", listener));
        // The video item is expected to report type 2, where the image item reported 1.
        assertEquals("success 2", events.get(0));
        assertTrue(view.getContentView().getChildAt(0) instanceof VideoView);
    }

    @Test
    public void errorCodes() throws Exception {
        SplashAd blank = new SplashAd(RuntimeEnvironment.getApplication(), "blank", listener);
        blank.load();
        // The second call arrives while the first is still in flight, so its ERROR_ALREADY_LOADING
        // comes before the blank ad's ERROR_NO_AD.
        blank.load();
        await(() -> events.size() == 2);
        assertEquals("[error " + StatusCode.ERROR_ALREADY_LOADING + ", error " + PicksCodes.ERROR_NO_AD + "]",
                events.toString());

        events.clear();
        SplashAd preloaded = new SplashAd(RuntimeEnvironment.getApplication(), "image", listener);
        preloaded.preload();
        await(() -> !events.isEmpty());
        // A preload reports success with null data, and the load that follows reports success
        // again.
        assertNull(loaded.get(0));
        preloaded.load();
        await(() -> events.size() == 2);
        assertEquals("[success 1, success 1]", events.toString());

        events.clear();
        // The socket accepts connections at the OS level, but nothing reads or answers them, so
        // the request hangs. The timeout is expected to fire within three seconds of looper time,
        // and init points the library at this socket.
        try (ServerSocket silent = new ServerSocket(0)) {
            CMAdManager.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + silent.getLocalPort());
            new SplashAd(RuntimeEnvironment.getApplication(), "image", listener).load();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("[error " + PicksCodes.ERROR_TIMEOUT_NO_AD + "]", events.toString());
        }
    }
}
