/*
 * Delivers a load failure code to the NativeAd's load listener once onAdFailed has posted it
 * through MainThreadRunner.
 */
package com.cmcm.picks;

class NativeAdFailedTask implements Runnable {

    final NativeAd nativeAd;
    final int errorCode;

    NativeAdFailedTask(NativeAd nativeAd, int errorCode) {
        this.nativeAd = nativeAd;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        nativeAd.loadListener.onFailed(errorCode);
    }

}
