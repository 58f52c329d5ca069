package com.cmcm.picks.internal.vastvideo;

import com.cmcm.util.LogHelper;
import com.cmcm.util.NetworkUtils;
import com.cmcm.util.ThreadHelper;

import java.io.IOException;

/**
 * Tells the VAST's error addresses that the ad failed.
 */
public class VastErrorTracker {

    public static void track(final VastModel model) {
        ThreadHelper.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                for (String url : model.errorUrls) {
                    try {
                        NetworkUtils.fetch(url, 10000);
                    } catch (IOException e) {
                        LogHelper.debug("VastErrorTracker", "error not tracked: " + e);
                    }
                }
            }
        });
    }
}
