package com.cmcm.picks.internal.vastvideo;

import com.cmcm.adsdk.InternalAdError;

public interface VastParseListener {

    /**
     * Called on the parser's worker thread, only for a model that has a media file.
     */
    public void onParseSuccess(VastModel model);

    /**
     * model is null when the VAST could not be fetched or read.
     */
    public void onParseFailure(VastModel model, InternalAdError error);
}
