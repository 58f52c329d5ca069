/*
 * Downloads a video to VastCache's path for its URL and tells the listener the outcome, on
 * whatever thread runs the task. A file already at that path counts as a cached success with no
 * network use. Otherwise, on Wi-Fi only, the body is streamed into a ".part" file beside it and
 * then renamed into place, so the final path only ever holds a complete download. A body over
 * MAX_SIZE, judged by its declared length or by the bytes read, fails with the size that was seen,
 * and the partial file is removed.
 */
package com.cmcm.picks.internal.vastvideo;

import com.cmcm.adsdk.CMAdManager;
import com.cmcm.adsdk.InternalAdError;
import com.cmcm.picks.internal.data.RequestOptions;
import com.cmcm.picks.internal.vastvideo.cache.VastCache;
import com.cmcm.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads a video into VastCache's file for its URL, on Wi-Fi only.
 */
public class VideoDownloadTask implements Runnable {

    /**
     * The largest video that is downloaded, in bytes.
     */
    static final long MAX_SIZE = 30L * 1024 * 1024;

    final String videoUrl;
    final VideoDownloadListener listener;

    public VideoDownloadTask(String videoUrl, VideoDownloadListener listener) {
        this.videoUrl = videoUrl;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = new File(VastCache.getPath(videoUrl));
        if (file.isFile()) {
            // isCache is true here and the size is the length of the existing file.
            listener.onDownloadSuccess(videoUrl, true, file.length());
            return;
        }
        if (!NetworkUtils.isWifi(CMAdManager.getContext())) {
            listener.onDownloadFailed(InternalAdError.NOT_WIFI_ERROR, 0L);
            return;
        }
        File part = new File(file.getPath() + ".part");
        InternalAdError error = null;
        long size = 0;
        try {
            HttpURLConnection connection = NetworkUtils.open(videoUrl, RequestOptions.getDefault().getTimeoutMillis());
            // An unknown length is -1 and passes. A declared length above the limit presets size,
            // so the loop below never reads and the check at the end fails.
            if (connection.getContentLengthLong() > MAX_SIZE) {
                size = connection.getContentLengthLong();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                // The limit is tested before each read, so the loop stops after the chunk that
                // crosses it. With 8192-byte reads, at most one buffer past 30 MiB is written.
                while (size <= MAX_SIZE && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    size += n;
                }
            } finally {
                connection.disconnect();
            }
            if (size > MAX_SIZE) {
                error = InternalAdError.NETWORK_MAX_SIZE_ERROR;
            } else if (!part.renameTo(file)) {
                error = InternalAdError.EXCEPTION_ERROR.withMessage("cannot save " + file);
            }
        } catch (IOException e) {
            error = InternalAdError.EXCEPTION_ERROR.withException(e);
        }
        if (error != null) {
            // Removing the part file on any error keeps a half-written body from lingering. The
            // size passed on is the bytes read or the declared length.
            part.delete();
            listener.onDownloadFailed(error, size);
        } else {
            listener.onDownloadSuccess(videoUrl, false, size);
        }
    }
}
