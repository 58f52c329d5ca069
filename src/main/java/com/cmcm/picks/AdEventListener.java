package com.cmcm.picks;

import com.cmcm.picks.internal.data.SplashAdData;

/**
 * Events of a splash ad, from its load to the end of its display.
 */
public interface AdEventListener {

    /**
     * The load failed with this code.
     */
    public void onError(int error);

    /**
     * The ad is ready; add ad.getSplashView() to the layout. A preload gives null.
     */
    public void onSuccess(SplashAdData ad, int type);

    /**
     * The splash is on screen.
     */
    public void onImpression();

    /**
     * The countdown has run out.
     */
    public void onEndImpression();

    /**
     * The splash view was clicked. The click report is sent after this returns.
     */
    public void onClickView();

    /**
     * The skip label was clicked.
     */
    public void onClickSkip();
}
