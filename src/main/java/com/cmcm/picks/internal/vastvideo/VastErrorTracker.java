package com.cmcm.picks.internal.vastvideo;

import com.cmcm.util.NetworkUtils;

/**
 * Tells the VAST's error addresses that the ad failed.
 */
public class VastErrorTracker {

    /**
     * Each URL is sent on its own worker task, so nothing here waits or learns the result.
     */
    public static void track(VastModel model) {
        for (String url : model.errorUrls) {
            NetworkUtils.sendInBackground(url);
        }
    }
}
