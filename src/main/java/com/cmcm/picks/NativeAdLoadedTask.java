/*
 * Posted by NativeAd.onAdReady. It sets adData before calling onAdLoaded, so the getters already
 * return the new ad inside that callback.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.data.AdData;

class NativeAdLoadedTask implements Runnable {

    final NativeAd nativeAd;
    final AdData adData;

    NativeAdLoadedTask(NativeAd nativeAd, AdData adData) {
        this.nativeAd = nativeAd;
        this.adData = adData;
    }

    @Override
    public void run() {
        nativeAd.adData = adData;
        nativeAd.loadListener.onAdLoaded(nativeAd);
    }
}
