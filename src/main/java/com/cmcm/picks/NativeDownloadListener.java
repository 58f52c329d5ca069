/*
 * Treats a download request as a click by calling NativeAd.handleClick; cancelling does nothing.
 */
package com.cmcm.picks;

import com.cmcm.utils.DownloadCallback;

class NativeDownloadListener implements DownloadCallback {

    final NativeAd nativeAd;

    NativeDownloadListener(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void handleDownload() {
        nativeAd.handleClick();
    }

    @Override
    public void cancelDownload() {
    }
}
