package com.cmcm.picks.internal;

import com.cmcm.picks.internal.data.AdData;

/**
 * Events of an AdRequest, on the main thread: the ad, then its resource, or one error.
 */
public interface LoadListener {

    public void onError(int errorCode);

    public void onAdLoaded(AdData data);

    /**
     * The resource is the ad itself or its Bitmap, depending on AdRequest.setLoadResource.
     */
    public void onResourceLoaded(Object resource);
}
