package com.cmcm.picks.internal.data;

import org.json.JSONObject;

/**
 * The video of a video ad.
 */
public class VideoInfo {

    private final String url;

    VideoInfo(JSONObject json) {
        // A missing "url" gives an empty string, not null.
        this.url = json.optString("url");
    }

    public String getUrl() {
        return url;
    }
}
