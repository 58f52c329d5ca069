package com.cmcm.picks.internal.vastvideo;

import com.cmcm.adsdk.InternalAdError;

public interface VideoDownloadListener {

    /**
     * size is the file's length in bytes; isCache tells that it was already downloaded.
     */
    public void onDownloadSuccess(String videoUrl, boolean isCache, long size);

    /**
     * size is the byte count reached before the failure, or 0 when no download was tried.
     */
    public void onDownloadFailed(InternalAdError error, long size);
}
