package com.cmcm.picks.internal;

import com.cmcm.picks.internal.model.Ad;

import java.util.List;

/**
 * The server's answer to an ad request: an error code, 0 when it succeeded, and the ads.
 */
public class AdResponse {

    private final int errorCode;
    private final List<Ad> ads;

    public AdResponse(int errorCode, List<Ad> ads) {
        this.errorCode = errorCode;
        // The list is kept as passed, not copied. AdLoader and PicksLoader never pass null.
        this.ads = ads;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
