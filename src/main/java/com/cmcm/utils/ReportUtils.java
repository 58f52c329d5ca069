package com.cmcm.utils;

import com.cmcm.adsdk.CMAdManager;
import com.cmcm.picks.internal.data.AdData;
import com.cmcm.util.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the reports of single ads ("view", "click", "loaded") and of ad events to the server's
 * /report address, off the main thread.
 */
public class ReportUtils {

    public static void report(String action, AdData ad, String posid, String extra) {
        reportWithExtras(action, ad, posid, extra, null);
    }

    public static void reportWithExtras(String action, AdData ad, String posid, String extra, Map extras) {
        Map params = new LinkedHashMap();
        // LinkedHashMap keeps the query order ac, posid, id, extra, then the extras.
        params.put("ac", action);
        params.put("posid", posid);
        // With no ad, the id is null and is left out of the query.
        params.put("id", ad != null ? ad.getId() : null);
        params.put("extra", extra);
        if (extras != null)
            params.putAll(extras);
        send(params);
    }

    public static void recordLoadedAd(String posid, AdData ad) {
        // The empty extra is dropped, giving "ac=loaded&posid=...&id=...".
        report("loaded", ad, posid, "");
    }

    /**
     * Sends one report with the given parameters; empty values are left out. Nothing is sent
     * before CMAdManager.init.
     */
    public static void send(Map params) {
        String base = CMAdManager.getServerUrl();
        if (base != null) {
            // For example, base + "/report?ac=view&posid=12&id=7".
            NetworkUtils.sendInBackground(base + "/report?" + NetworkUtils.query(params));
        }
    }
}
