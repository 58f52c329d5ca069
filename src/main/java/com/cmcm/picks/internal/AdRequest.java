package com.cmcm.picks.internal;

import android.content.Context;

import com.cmcm.picks.internal.data.AdData;
import com.cmcm.picks.internal.data.RequestOptions;
import com.cmcm.picks.internal.model.Ad;
import com.cmcm.util.LogHelper;
import com.cmcm.util.NetworkUtils;
import com.cmcm.util.ThreadHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the first ad of a position and, if asked, its image. The work runs on a worker thread;
 * the listener hears the ad, then the resource, or one error, on the main thread.
 */
public class AdRequest {

    /**
     * Every fetched answer by position and slots, with the time it was fetched; shared by all
     * requests, so a preload on one request serves a load on another.
     */
    private static final Map<String, AdResponse> ANSWERS = new HashMap<String, AdResponse>();
    /**
     * Read and written only under the ANSWERS lock, in step with ANSWERS.
     */
    private static final Map<String, Long> ANSWER_TIMES = new HashMap<String, Long>();

    private final String posid;
    private final AdLoader loader;
    private List<String> slots;
    private boolean loadResource;
    private boolean useCache;
    /**
     * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
     */
    private long cacheTime = 21600000L;
    private RequestOptions options = RequestOptions.getDefault();
    private boolean preloadTimeout;
    private LoadListener listener;

    public AdRequest(Context context, String posid) {
        this.posid = posid;
        this.loader = new AdLoader(posid);
    }

    public void setSlots(List<String> slots) {
        this.slots = slots;
        loader.setSlots(slots);
    }

    /**
     * With true the resource is the ad's image as a Bitmap, otherwise the ad itself.
     */
    public void setLoadResource(boolean loadResource) {
        this.loadResource = loadResource;
    }

    /**
     * With true a load takes the stored answer while it is younger than the cache time.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    /**
     * With true a preload's connections give up after the options' time limit; otherwise a
     * preload waits for the server.
     */
    public void setPreloadTimeout(boolean preloadTimeout) {
        this.preloadTimeout = preloadTimeout;
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * fetch always passes an Ad to onAdLoaded, so the cast holds.
     */
    public void setLoadListener(final AdRequestListener listener) {
        this.listener = new LoadListener() {
            @Override
            public void onError(int errorCode) {
                listener.onError(errorCode);
            }

            @Override
            public void onAdLoaded(AdData data) {
                listener.onModelLoaded((Ad) data);
            }

            @Override
            public void onResourceLoaded(Object resource) {
                listener.onLoadSuccess(resource);
            }
        };
    }

    /**
     * A listener must be set first; every callback calls it without a null check.
     */
    public void load() {
        // A load may read the cache, and it still stores fresh successful answers.
        start(useCache, options.getTimeoutMillis());
    }

    public void preload() {
        // A preload never reads the cache, so it always refreshes the stored answer.
        start(false, preloadTimeout ? options.getTimeoutMillis() : 0);
    }

    private void start(final boolean fromCache, final int timeoutMillis) {
        ThreadHelper.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                fetch(fromCache, timeoutMillis);
            }
        });
    }

    private void fetch(boolean fromCache, int timeoutMillis) {
        // The key joins posid with the slots list's toString, such as "p1|[a, b]", or "p1|null"
        // with no slots. The same slots in another order make a separate entry.
        String key = posid + "|" + slots;
        AdResponse response = null;
        synchronized (ANSWERS) {
            Long time = ANSWER_TIMES.get(key);
            // An answer older than cacheTime stays in the map until the next successful fetch
            // replaces it.
            if (fromCache && time != null && System.currentTimeMillis() - time < cacheTime) {
                response = ANSWERS.get(key);
            }
        }
        // The fetch runs outside the lock. Two requests for one key can both fetch, and the last
        // store wins.
        if (response == null) {
            response = loader.request(timeoutMillis);
            // Only code 0 is stored, including a code 0 answer with an empty ad list.
            if (response.getErrorCode() == 0) {
                synchronized (ANSWERS) {
                    ANSWERS.put(key, response);
                    ANSWER_TIMES.put(key, System.currentTimeMillis());
                }
            }
        }
        // A success with no ads becomes ERROR_NO_DATA.
        if (response.getErrorCode() != 0 || response.getAds().isEmpty()) {
            deliverError(response.getErrorCode() != 0 ? response.getErrorCode() : StatusCode.ERROR_NO_DATA);
            return;
        }
        // Only the first ad is used. This loader never has setAdCount called, so it asks for one
        // ad.
        final Ad ad = response.getAds().get(0);
        // Posted before the image fetch, so the listener can get onAdLoaded and then onError.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
        Object resource = ad;
        if (loadResource) {
            try {
                // The image uses the same time limit, which is 0 for a preload without a timeout.
                resource = NetworkUtils.fetchBitmap(ad.getImageUrl(), timeoutMillis);
            } catch (IOException e) {
                LogHelper.debug("AdRequest", "image not loaded: " + e);
                deliverError(StatusCode.ERROR_NETWORK);
                return;
            }
        }
        final Object loaded = resource;
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onResourceLoaded(loaded);
            }
        });
    }

    private void deliverError(final int errorCode) {
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(errorCode);
            }
        });
    }
}
