package com.cmcm.picks.internal;

import com.cmcm.picks.internal.model.Ad;

/**
 * The events of {@link LoadListener} under the names the splash ad uses.
 */
public interface AdRequestListener {

    public void onError(int errorCode);

    /**
     * Gets the parsed ad before its resource. onLoadSuccess follows unless the image fails.
     */
    public void onModelLoaded(Ad model);

    public void onLoadSuccess(Object resource);
}
