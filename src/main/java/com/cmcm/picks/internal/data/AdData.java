/*
 * Wraps one ad's JSON object and reads each field on demand with optString, optInt and similar
 * calls, so a missing key gives an empty string, 0, false or an empty list instead of an error.
 * For Java serialization the object is kept as its JSON text in source; json is transient, and
 * readObject parses source back after default deserialization. Subclasses read further keys
 * through getJson.
 */
package com.cmcm.picks.internal.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the server sends it. Each getter reads one key of the ad's JSON object.
 */
public class AdData implements Serializable {

    private final String source;
    /**
     * Transient because JSONObject is not Serializable; source carries its content instead.
     */
    private transient JSONObject json;

    public AdData(JSONObject json) {
        this.json = json;
        // The text is taken once here, so later changes to the JSONObject passed in show in the
        // getters but not in a serialized copy.
        this.source = json.toString();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            // Without this step json stays null on a deserialized copy and every getter throws
            // NullPointerException.
            json = new JSONObject(source);
        } catch (JSONException e) {
            // Unparsable text fails deserialization as InvalidObjectException, an IOException that
            // readObject may throw.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    protected JSONObject getJson() {
        return json;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getSourceName() {
        return json.optString("source_name");
    }

    public String getCoverUrl() {
        return json.optString("cover_url");
    }

    public String getImageUrl() {
        return json.optString("image_url");
    }

    public String getIconUrl() {
        return json.optString("icon_url");
    }

    public String getLandingUrl() {
        return json.optString("landing_url");
    }

    public String getDisplayUrl() {
        return json.optString("display_url");
    }

    public String getCallToAction() {
        return json.optString("call_to_action");
    }

    public String getButtonText() {
        return json.optString("button_text");
    }

    public String getPublisher() {
        return json.optString("publisher");
    }

    public boolean hasFeature() {
        return json.optBoolean("has_feature");
    }

    public String getAdTag() {
        return json.optString("ad_tag");
    }

    public String getAdType() {
        return json.optString("ad_type");
    }

    public String getExtraJson() {
        return json.optString("extra_json");
    }

    public String getExtraInfo() {
        return json.optString("extra_info");
    }

    public String getSummary() {
        return json.optString("summary");
    }

    public String getFooter() {
        return json.optString("footer");
    }

    public String getPlatform() {
        return json.optString("platform");
    }

    public String getDownloadCount() {
        return json.optString("download_count");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getDuration() {
        // A missing "duration" reads as 0.
        return json.optLong("duration");
    }

    public int getPriority() {
        return json.optInt("priority");
    }

    public double getScore() {
        // The explicit default of 0 is needed because optDouble without one returns NaN for a
        // missing key.
        return json.optDouble("score", 0);
    }

    public int getStarCount() {
        return json.optInt("star_count");
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }

    public int getAppShowType() {
        return json.optInt("app_show_type");
    }

    public List getImageList() {
        List images = new ArrayList();
        JSONArray array = json.optJSONArray("image_list");
        // A missing or non-array "image_list" gives an empty list; the array != null check keeps
        // the loop from running on null.
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        return images;
    }

    /**
     * A video ad carries a "video" object.
     */
    public boolean isVideoAd() {
        // optJSONObject gives null for a missing key or a non-object value, so "video": "x" does
        // not make a video ad.
        return json.optJSONObject("video") != null;
    }

    public VideoInfo getVideoInfo() {
        // Null for an ad that is not a video ad; each call builds a new VideoInfo from the "video"
        // object.
        return isVideoAd() ? new VideoInfo(json.optJSONObject("video")) : null;
    }
}
