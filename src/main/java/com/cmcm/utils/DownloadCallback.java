/*
 * Declares two argument-less callbacks, handleDownload and cancelDownload, for an implementer to
 * supply.
 */
package com.cmcm.utils;

public interface DownloadCallback {

    public void handleDownload();

    public void cancelDownload();
}
