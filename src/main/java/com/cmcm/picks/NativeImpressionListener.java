/*
 * Gets impressions from the tracker that NativeAd starts on registration. The ad listener is told
 * on every impression, but the view report is sent only once, when adData exists.
 */
package com.cmcm.picks;

import com.cmcm.ads.tracking.ImpressionListener;
import com.cmcm.utils.ReportUtils;

class NativeImpressionListener implements ImpressionListener {

    final NativeAd nativeAd;

    NativeImpressionListener(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onLoggingImpression() {
        if (nativeAd.adListener != null) {
            nativeAd.adListener.onAdImpression();
        }
        if (nativeAd.adData != null && !nativeAd.impressionLogged) {
            nativeAd.impressionLogged = true;
            ReportUtils.reportWithExtras("view", nativeAd.adData, nativeAd.placeId, "", nativeAd.extras);
        }
    }
}
