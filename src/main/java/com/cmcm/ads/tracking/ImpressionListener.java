package com.cmcm.ads.tracking;

public interface ImpressionListener {

    /**
     * Called on the main thread when the tracked view is on screen.
     */
    public void onLoggingImpression();
}
