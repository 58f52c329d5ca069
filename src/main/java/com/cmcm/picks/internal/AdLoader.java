/*
 * Builds an ad request for one position from its count, index, slots and extras, fetches it from
 * the configured server and parses the JSON answer into Ad objects. request does the work
 * synchronously and turns network and JSON failures into an ERROR_NETWORK response instead of
 * throwing. load wraps request with the default time limit of 5000 ms and sends the result to the
 * listener by its error code.
 */
package com.cmcm.picks.internal;

import android.text.TextUtils;

import com.cmcm.adsdk.CMAdManager;
import com.cmcm.picks.internal.data.RequestOptions;
import com.cmcm.picks.internal.model.Ad;
import com.cmcm.util.LogHelper;
import com.cmcm.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the ad server for the ads of one position.
 */
public class AdLoader {

    private final String posid;
    private RequestListener requestListener;
    /**
     * One ad per request unless setAdCount changes it.
     */
    private int adCount = 1;
    private int itemIndex;
    private Map extras;
    private List<String> slots;

    public AdLoader(String posid) {
        this.posid = posid;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    void setSlots(List<String> slots) {
        this.slots = slots;
    }

    /**
     * Runs the request on the calling thread, then tells the listener.
     */
    public void load() {
        AdResponse response = request(RequestOptions.getDefault().getTimeoutMillis());
        // Without a listener the request still runs and its result is dropped.
        if (requestListener == null) {
            return;
        }
        // Only code 0 counts as success, even when the ad list is empty.
        if (response.getErrorCode() == 0) {
            requestListener.onSuccess(response);
        } else {
            requestListener.onFailure(response);
        }
    }

    /**
     * Fetches /ads with this request's values and parses the answer, {"code": n, "ads": [...]}.
     * A code other than 0 is the server's; an unreachable server or unreadable answer gives
     * ERROR_NETWORK.
     */
    AdResponse request(int timeoutMillis) {
        Map params = new LinkedHashMap();
        params.put("posid", posid);
        params.put("count", String.valueOf(adCount));
        params.put("index", String.valueOf(itemIndex));
        // Slots go out comma-joined, so ["a", "b"] is sent as "a,b".
        params.put("slots", slots != null ? TextUtils.join(",", slots) : null);
        // Extras are added after the fixed keys, so an extra with the same name replaces posid,
        // count, index or slots.
        if (extras != null)
            params.putAll(extras);
        List<Ad> ads = new ArrayList<Ad>();
        try {
            byte[] body = NetworkUtils.fetch(CMAdManager.getServerUrl() + "/ads?" + NetworkUtils.query(params), timeoutMillis);
            JSONObject answer = new JSONObject(new String(body, StandardCharsets.UTF_8));
            JSONArray array = answer.optJSONArray("ads");
            // A missing or non-array "ads" gives an empty list rather than an error.
            for (int i = 0; array != null && i < array.length(); i++) {
                ads.add(new Ad(array.getJSONObject(i)));
            }
            // optInt gives 0 when "code" is absent, so an answer without a code counts as success.
            return new AdResponse(answer.optInt("code"), ads);
        } catch (IOException | JSONException e) {
            LogHelper.debug("AdLoader", "ad request failed: " + e);
            // ads may hold the entries parsed before a malformed one, so a failure response is not
            // always empty.
            return new AdResponse(StatusCode.ERROR_NETWORK, ads);
        }
    }
}
