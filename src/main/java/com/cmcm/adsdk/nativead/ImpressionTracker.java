/*
 * Polls the view every 500 ms through a Handler on the main looper and calls the listener on each
 * change from hidden to visible. startTracking clears the seen flag and posts the first check. The
 * check reposts itself until stopTracking removes it or, without repeat, until the first
 * impression.
 */
package com.cmcm.adsdk.nativead;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cmcm.ads.tracking.ImpressionListener;
import com.cmcm.util.LogHelper;

/**
 * Checks a view on the main looper and tells the listener when it comes on screen: once, or,
 * with repeat, each time it comes back into sight.
 */
public class ImpressionTracker {

    private static final long CHECK_INTERVAL_MILLIS = 500L;

    private final View view;
    private final ImpressionListener listener;
    private final boolean repeat;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean wasShown;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // Visible means shown in the hierarchy and with some part inside the visible area;
            // getGlobalVisibleRect returns false when the view is fully clipped.
            boolean shown = view.isShown() && view.getGlobalVisibleRect(new Rect());
            if (shown && !wasShown) {
                listener.onLoggingImpression();
                // Without repeat the check returns before reposting, so each startTracking gives
                // at most one impression.
                if (!repeat) {
                    return;
                }
            }
            wasShown = shown;
            handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        }
    };

    public ImpressionTracker(Context context, View view, ImpressionListener listener, boolean repeat) {
        this.view = view;
        this.listener = listener;
        this.repeat = repeat;
    }

    public void startTracking() {
        // Removing a pending check first keeps a second start from running two polling loops side
        // by side.
        handler.removeCallbacks(check);
        wasShown = false;
        handler.post(check);
    }

    public void stopTracking(String reason) {
        handler.removeCallbacks(check);
        LogHelper.debug("ImpressionTracker", "tracking stopped: " + reason);
    }
}
