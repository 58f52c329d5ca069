package com.cmcm.picks.internal.vastvideo.cache;

/**
 * Called on the saving thread once the write has succeeded or failed.
 */
public interface ModelSaveCallback {

    /**
     * status is 1 when the model was saved, 0 when it was not.
     */
    public void onModelCached(String key, int status);
}
