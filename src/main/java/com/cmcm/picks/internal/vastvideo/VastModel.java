package com.cmcm.picks.internal.vastvideo;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.picks.internal.model.Ad;
import com.cmcm.util.HashUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a VAST document gives a video ad; VastCache stores it.
 */
public class VastModel implements Serializable {

    /**
     * How long a saved model may be used again, in milliseconds.
     */
    private static final long CACHE_LIFETIME_MILLIS = 6 * 60 * 60 * 1000L;

    private final String vastUrl;
    /**
     * The text fields start empty, and the parser only ever stores trimmed text or "", so the
     * getters never return null.
     */
    String title = "";
    String description = "";
    String imageUrl = "";
    String iconUrl = "";
    String mediaFileUrl = "";
    /**
     * Filled by VastParser, one entry per Error element, in document order.
     */
    final List<String> errorUrls = new ArrayList<String>();
    private Ad ad;
    private boolean fromCache;
    private boolean videoCached;

    VastModel(String vastUrl) {
        this.vastUrl = vastUrl;
    }

    public String getVastUrl() {
        return vastUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMediaFileUrl(Context context) {
        return mediaFileUrl;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setVideoCached(boolean videoCached) {
        this.videoCached = videoCached;
    }

    /**
     * A model without a media file has nothing to play.
     */
    public boolean isValid() {
        // Both null and "" make the model invalid.
        return !TextUtils.isEmpty(mediaFileUrl);
    }

    /**
     * A model without an ad never counts as expired.
     */
    public boolean isAdExpired() {
        return ad != null && ad.isExpired();
    }

    /**
     * True when no save time is recorded for key, or the saved copy is older than the cache
     * lifetime.
     */
    public boolean hasExpired(String key) {
        // The save time is looked up under the hash of key, so it must have been saved with
        // VastUtils.saveCacheTime(HashUtils.hash(key), ...).
        long savedAt = VastUtils.getCacheTime(HashUtils.hash(key));
        // A lifetime of 6 hours is 21,600,000 ms, so a copy saved at t is stale from t +
        // 21,600,001 ms on.
        return savedAt <= 0 || System.currentTimeMillis() - savedAt > CACHE_LIFETIME_MILLIS;
    }
}
