package com.cmcm.picks.internal;

/**
 * Event and error codes of the gift box and the ad requests.
 */
public class StatusCode {
    /**
     * Event codes run from 1 to 5; error codes are in the 600s.
     */
    public static final int LOAD = 1;
    public static final int IMPRESSION = 2;
    public static final int CLICK = 3;
    public static final int TIPS_IMPRESSION = 4;
    public static final int TIPS_CLICK = 5;

    public static final int ERROR_ALREADY_LOADING = 601;
    public static final int ERROR_ALREADY_PRELOADING = 602;
    public static final int ERROR_NO_LISTENER = 603;
    /**
     * Also sent when the server answers 0 with no ads.
     */
    public static final int ERROR_NO_DATA = 604;
    public static final int ERROR_VIEW_NOT_CREATED = 605;
    /**
     * The server could not be reached or gave no readable answer.
     */
    public static final int ERROR_NETWORK = 606;
}
