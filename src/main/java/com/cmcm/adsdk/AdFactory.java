/*
 * Builds one report per ad event as an ordered parameter map and hands it to ReportUtils.send. The
 * five public methods differ only in the channel name they pass to the shared send helper; the
 * video one also turns an InternalAdError into its message and adds extras. No state is kept
 * between calls.
 */
package com.cmcm.adsdk;

import com.cmcm.utils.ReportUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the event reports of the gift box, splash and video ads, each on its own channel.
 */
public class AdFactory {

    public void doBoxReport(Const.Event event, String posid, String source, long duration, String errorCode) {
        send("box", event, posid, source, duration, errorCode, null);
    }

    public void doBoxPreloadReport(Const.Event event, String posid, String source, long duration, String errorCode) {
        send("box_preload", event, posid, source, duration, errorCode, null);
    }

    public void doSplashReport(Const.Event event, String posid, String source, long duration, String errorCode) {
        send("splash", event, posid, source, duration, errorCode, null);
    }

    public void doSplashPreloadReport(Const.Event event, String posid, String source, long duration, String errorCode) {
        send("splash_preload", event, posid, source, duration, errorCode, null);
    }

    public void doVideoReport(Const.Event event, String posid, String source, long duration, InternalAdError error,
            Map extras) {
        // A null error sends a null code; otherwise the code is the error's message, so two errors
        // of one kind with different messages report differently.
        send("video", event, posid, source, duration, error != null ? error.getErrorMessage() : null, extras);
    }

    private void send(String channel, Const.Event event, String posid, String source, long duration, String code,
            Map extras) {
        // LinkedHashMap keeps insertion order, so parameters go out as channel, event, posid,
        // source, duration, code, then extras.
        Map params = new LinkedHashMap();
        params.put("channel", channel);
        params.put("event", event.name());
        params.put("posid", posid);
        params.put("source", source);
        params.put("duration", String.valueOf(duration));
        params.put("code", code);
        // Extras are put last, so an extra named "code" or "event" replaces the value set above.
        if (extras != null)
            params.putAll(extras);
        ReportUtils.send(params);
    }
}
