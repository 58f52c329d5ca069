package com.cmcm.adsdk;

import android.content.Context;

/**
 * Entry point of the ad library. An app calls {@link #init(Context, String)} once before it
 * loads any ad.
 */
public class CMAdManager {

    private static Context context;
    /**
     * Null until init. AdLoader builds every request URL from this value.
     */
    private static String serverUrl;

    /**
     * Keeps the application context and the base URL of the ad server, such as
     * "http://127.0.0.1:8090".
     */
    public static void init(Context appContext, String adServerUrl) {
        // Only the application context is kept, so the static field never holds an Activity. A
        // null appContext throws here.
        context = appContext.getApplicationContext();
        serverUrl = adServerUrl;
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * Null before init, so callers skip reporting.
     */
    public static AdFactory createFactory() {
        return context != null ? new AdFactory() : null;
    }
}
