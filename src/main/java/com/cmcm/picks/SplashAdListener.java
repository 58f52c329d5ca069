package com.cmcm.picks;

/**
 * What an app passes to SplashAd: the events of {@link AdEventListener}.
 */
public interface SplashAdListener extends AdEventListener {
}
