package com.cmcm.picks;

/**
 * Interface for receiving ad loading events of native ads.
 */
public interface NativeAdLoadListener {

    /**
     * Called on the main thread with the NativeAd whose data is now set.
     */
    public void onAdLoaded(NativeAd ad);

    /**
     * Called on the main thread with the failure code.
     */
    public void onFailed(int errorCode);

}
