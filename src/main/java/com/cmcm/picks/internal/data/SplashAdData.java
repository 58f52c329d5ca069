package com.cmcm.picks.internal.data;

import com.cmcm.picks.internal.view.SplashView;

/**
 * A loaded splash ad and the view that shows it, for the app to add to its layout.
 */
public class SplashAdData {

    private final AdData adData;
    private final SplashView splashView;

    /**
     * The app receives this through onSuccess; a preload passes null instead.
     */
    public SplashAdData(AdData adData, SplashView splashView) {
        this.adData = adData;
        this.splashView = splashView;
    }

    public AdData getAdData() {
        return adData;
    }

    public SplashView getSplashView() {
        return splashView;
    }
}
