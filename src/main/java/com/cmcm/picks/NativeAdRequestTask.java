package com.cmcm.picks;

/**
 * Runs the native ad's request on the worker thread it is given.
 */
class NativeAdRequestTask implements Runnable {

    final NativeAd nativeAd;

    NativeAdRequestTask(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        // The load runs on whatever thread runs this task.
        nativeAd.getLoader().load();
    }
}
