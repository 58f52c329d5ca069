package com.cmcm.picks.internal.model;

import com.cmcm.picks.internal.data.AdData;

import org.json.JSONObject;

/**
 * An ad of an ad list, with the fields that decide whether it may still be shown.
 */
public class Ad extends AdData {

    public Ad(JSONObject json) {
        super(json);
    }

    public String getVastTag() {
        // A missing "vast_tag" gives an empty string.
        return getJson().optString("vast_tag");
    }

    /**
     * True once the time in "expire_time" (milliseconds since the epoch) has passed; an ad
     * without one does not expire.
     */
    public boolean isExpired() {
        // A missing or non-numeric value reads as 0, which counts as never expiring.
        long expireTime = getJson().optLong("expire_time");
        return expireTime > 0 && expireTime < System.currentTimeMillis();
    }

    /**
     * False when the server marks the ad as off ("available": false).
     */
    public boolean isAvailable() {
        // An ad without the field counts as available.
        return getJson().optBoolean("available", true);
    }
}
