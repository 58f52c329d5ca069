package com.cmcm.picks.internal;

import com.cmcm.picks.internal.model.Ad;

import java.util.List;

/**
 * The ad list a PicksLoader hands on, blacklisted ads left out.
 */
public class PicksAdResponse extends AdResponse {

    /**
     * PicksLoader passes 0 on success. On error, the filtered ads still come along.
     */
    public PicksAdResponse(int errorCode, List<Ad> ads) {
        super(errorCode, ads);
    }
}
