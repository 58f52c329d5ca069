package com.cmcm.util;

import com.cmcm.picks.internal.model.Ad;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The ads, by id, that are not to be tried again for a position while the app runs.
 */
public class AdBlacklist {

    /**
     * Maps a position id to ad ids. It lives only in memory and is never cleared.
     */
    private static final Map<String, Set<String>> BLACKLIST = new HashMap<String, Set<String>>();

    public static synchronized void add(String posid, Ad ad) {
        Set<String> ids = BLACKLIST.get(posid);
        if (ids == null) {
            ids = new HashSet<String>();
            BLACKLIST.put(posid, ids);
        }
        // Adding an id twice keeps it once. ad must not be null.
        ids.add(ad.getId());
    }

    public static synchronized boolean contains(String posid, Ad ad) {
        Set<String> ids = BLACKLIST.get(posid);
        // An unknown position has no blacklisted ads.
        return ids != null && ids.contains(ad.getId());
    }
}
