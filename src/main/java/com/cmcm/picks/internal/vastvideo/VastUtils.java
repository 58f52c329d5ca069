package com.cmcm.picks.internal.vastvideo;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.adsdk.CMAdManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class VastUtils {

    /**
     * A tag that is a URL is fetched as it is; any other tag is a path on the ad server.
     */
    public static String buildVastUrl(String vastTag) {
        // Only these lower-case prefixes count as a URL.
        if (vastTag.startsWith("http://") || vastTag.startsWith("https://")) {
            return vastTag;
        }
        // For example, the tag "v/1" becomes the server URL + "/v/1".
        return CMAdManager.getServerUrl() + "/" + vastTag;
    }

    /**
     * Reads back what VastCache saved and closes the stream; null when it can't be read.
     */
    public static Object readModel(InputStream in) {
        try (ObjectInputStream objects = new ObjectInputStream(in)) {
            // The try block closes in as well.
            return objects.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A cut-off file or a stored class that no longer loads both give null.
            return null;
        }
    }

    public static void saveCacheTime(String key, long millis) {
        cacheTimes().edit().putLong(key, millis).apply();
    }

    static long getCacheTime(String key) {
        // A missing entry gives 0, which hasExpired treats as expired.
        return cacheTimes().getLong(key, 0L);
    }

    private static SharedPreferences cacheTimes() {
        // CMAdManager.getContext must be set before any of these calls.
        return CMAdManager.getContext().getSharedPreferences("vast_cache_times", Context.MODE_PRIVATE);
    }
}
