/*
 * Event codes 11 to 14 and error codes 701 to 703 of the splash ad; SplashTimeoutTask picks a
 * timeout code by whether ad data has arrived.
 */
package com.cmcm.picks.internal;

/**
 * Event and error codes of the splash ad.
 */
public class PicksCodes {
    public static final int EVENT_IMPRESSION = 11;
    public static final int EVENT_CLICK_VIEW = 12;
    public static final int EVENT_CLICK_SKIP = 13;
    public static final int EVENT_END_IMPRESSION = 14;

    public static final int ERROR_NO_AD = 701;
    public static final int ERROR_TIMEOUT = 702;
    public static final int ERROR_TIMEOUT_NO_AD = 703;
}
