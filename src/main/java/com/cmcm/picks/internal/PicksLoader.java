/*
 * Fetches a position's ad list on a worker thread through its own AdLoader, drops each ad that
 * AdBlacklist lists for this position, and hands the rest to the listener as a PicksAdResponse.
 * The listener is called on the worker thread without a null check, so it has to be set before
 * load runs.
 */
package com.cmcm.picks.internal;

import com.cmcm.picks.internal.data.RequestOptions;
import com.cmcm.picks.internal.model.Ad;
import com.cmcm.util.AdBlacklist;
import com.cmcm.util.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a position's ad list on a worker thread, leaving out the ads blacklisted for it.
 */
public class PicksLoader {

    private final String posid;
    private final AdLoader loader;
    private OnPicksLoadListener listener;

    public PicksLoader(String posid) {
        this.posid = posid;
        this.loader = new AdLoader(posid);
    }

    public void setAdCount(int count) {
        loader.setAdCount(count);
    }

    public void setListener(OnPicksLoadListener listener) {
        this.listener = listener;
    }

    public void load() {
        ThreadHelper.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                AdResponse response = loader.request(RequestOptions.getDefault().getTimeoutMillis());
                // Filtering runs on failures too, so an error response can still carry the ads
                // parsed before the failure.
                List<Ad> ads = new ArrayList<Ad>();
                for (Ad ad : response.getAds()) {
                    if (!AdBlacklist.contains(posid, ad)) {
                        ads.add(ad);
                    }
                }
                // Code 0 with every ad blacklisted still reaches onPicksLoaded, with an empty
                // list.
                if (response.getErrorCode() == 0) {
                    listener.onPicksLoaded(new PicksAdResponse(0, ads));
                } else {
                    listener.onPicksError(new PicksAdResponse(response.getErrorCode(), ads));
                }
            }
        });
    }
}
