package com.cmcm.picks;

/**
 * The end of a VastAdController load, on the main thread.
 */
public interface VastAdListener {

    /**
     * The model is parsed and its video downloaded: the controller's getters and createView can
     * be used.
     */
    public void onLoadSuccess();

    /**
     * Each NotifyCallbackTask calls this or onLoadSuccess, never both.
     */
    public void onLoadError(int errorCode);
}
