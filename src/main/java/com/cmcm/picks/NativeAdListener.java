package com.cmcm.picks;

/**
 * Interface for receive action events of native ads.
 */
public interface NativeAdListener {

    /**
     * Called when this Ad is impressed.
     */
    public void onAdImpression();

    /**
     * Called when this Ad is clicked.
     */
    public void onAdClick();

}
