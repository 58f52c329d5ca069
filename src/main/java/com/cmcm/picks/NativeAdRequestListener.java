/*
 * Turns an AdLoader response into NativeAd callbacks. On success it copies the response's ads into
 * adList and passes the first to onAdReady, or fails with code 114 if there are none. On failure
 * it passes the response's error code on.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.AdResponse;
import com.cmcm.picks.internal.RequestListener;
import com.cmcm.picks.internal.data.AdData;

import java.util.ArrayList;

/**
 * Receives the result of the native ad request.
 */
class NativeAdRequestListener implements RequestListener {

    final NativeAd nativeAd;

    NativeAdRequestListener(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onSuccess(AdResponse response) {
        nativeAd.adList = new ArrayList<AdData>(response.getAds());
        AdData ad = nativeAd.pollAd();
        if (ad != null) {
            nativeAd.onAdReady(ad);
        } else {
            nativeAd.onAdFailed(114);
        }
    }

    @Override
    public void onFailure(AdResponse response) {
        nativeAd.onAdFailed(response.getErrorCode());
    }
}
