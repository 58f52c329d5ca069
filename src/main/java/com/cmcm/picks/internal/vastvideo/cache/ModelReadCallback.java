package com.cmcm.picks.internal.vastvideo.cache;

import java.io.InputStream;

/**
 * The receiver owns the stream and must close it. VastUtils.readModel does.
 */
public interface ModelReadCallback {

    /**
     * in is null when nothing is stored under key.
     */
    public void onModelStream(String key, InputStream in);
}
