/*
 * Drives NativeAd against a local ad server whose answers per position startServer fixes, and
 * records every listener callback as a string in events. Each test loads an ad, attaches views in
 * a Robolectric activity and advances the main looper's clock so impressions can fire. It then
 * checks the callback order, the opened intent and the report queries the server received.
 */
package com.cmcm.picks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

public class NativeAdTest extends AdServerTestCase {

    @Before
    public void startServer() throws Exception {
        // n1 lists two ads, and only the first is expected to load. Its extra_json is itself a
        // JSON string whose detail_url should come out through getDetailUrl.
        startServer("{"
                + "\"n1\": [{\"id\": \"a1\", \"title\": \"First\", \"landing_url\": \"http://landing.test/a1\","
                + " \"publisher\": \"Pub\", \"has_feature\": true, \"ad_tag\": \"hot\","
                + " \"extra_json\": \"{\\\"detail_url\\\": \\\"http://detail.test\\\"}\"},"
                + " {\"id\": \"a2\", \"title\": \"Second\"}],"
                + "\"p56\": [{\"id\": \"r1\", \"title\": \"Again\", \"priority\": 56}],"
                + "\"empty\": []}");
    }

    /**
     * Appends every callback to events, starts the load and returns once the first callback,
     * success or failure, has been recorded.
     */
    private NativeAd load(String posid) throws Exception {
        final NativeAd ad = new NativeAd(posid);
        ad.setLoadListener(new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd loaded) {
                events.add("loaded " + loaded.getTitle());
            }

            @Override
            public void onFailed(int errorCode) {
                events.add("failed " + errorCode);
            }
        });
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdImpression() {
                events.add("impression");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }
        });
        ad.load();
        await(() -> !events.isEmpty());
        return ad;
    }

    @Test
    public void loadsTheFirstAdThenCountsItsImpressionAndOpensItsLandingPageOnClick() throws Exception {
        NativeAd ad = load("n1");
        assertEquals("loaded First", events.get(0));
        assertEquals("http://landing.test/a1", ad.getLandingUrl());
        assertEquals("Pub", ad.getPublisher());
        assertTrue(ad.hasFeature());
        assertEquals("hot", ad.getAdTag());
        assertEquals("http://detail.test", ad.getDetailUrl());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        root.addView(title);
        activity.setContentView(root);
        // The slot extra is expected to appear in the view report query that is checked at the
        // end.
        ad.registerViewWithExtras(root, Collections.singletonMap("slot", "feed"));
        // Two seconds of main-looper time let the ad's delayed visibility work run, and the
        // impression is expected only after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("impression", events.get(1));

        // Clicking a child of the registered root counts as an ad click and opens the landing URL
        // with FLAG_ACTIVITY_NEW_TASK set.
        title.performClick();
        assertEquals("click", events.get(2));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://landing.test/a1", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Reports reach the server asynchronously, so the test awaits the click report before it
        // counts the view report.
        await(() -> reports("ac=click") == 1);
        assertEquals(1, reports("ac=view&posid=n1&id=a1&slot=feed"));
    }

    @Test
    public void failureCodes() throws Exception {
        // The expected codes are 114 for an empty list, 404 for a position the server does not
        // list, and 300 for loading that failed ad again.
        load("empty");
        assertEquals("failed 114", events.get(0));
        events.clear();
        NativeAd unknown = load("unknown");
        assertEquals("failed 404", events.get(0));
        events.clear();
        unknown.load();
        await(() -> !events.isEmpty());
        assertEquals("failed 300", events.get(0));
    }

    @Test
    public void anInterceptorCanRefuseTheClickAndUnregisteredViewsFireNothing() throws Exception {
        NativeAd ad = load("n1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        activity.setContentView(view);
        ad.registerView(view);
        // Returning false refuses the click, so no landing page starts and no click event is
        // recorded.
        ad.setClickHandler(() -> false);
        view.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The looper was never idled while the view was registered, so no impression fired. After
        // unregistering, idling and clicking add nothing.
        ad.unregisterViews();
        ad.setClickHandler(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        assertEquals(Collections.singletonList("loaded First"), events);
    }

    @Test
    public void priority56AdsCountEachReturnIntoSightOthersOnlyTheFirst() throws Exception {
        for (String posid : new String[] {"n1", "p56"}) {
            events.clear();
            NativeAd ad = load(posid);
            TextView view = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
            ((Activity) view.getContext()).setContentView(view);
            ad.registerView(view);
            // The view starts visible, and with a second of looper time around each change it
            // comes into sight three times. So p56 expects three impressions and n1 expects one.
            for (int visibility : new int[] {View.GONE, View.VISIBLE, View.GONE, View.VISIBLE}) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                view.setVisibility(visibility);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(posid.equals("p56") ? 3 : 1, Collections.frequency(events, "impression"));
        }
        await(() -> reports("ac=view&posid=p56") == 1);
    }
}
