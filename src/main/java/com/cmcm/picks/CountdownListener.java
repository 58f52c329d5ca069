package com.cmcm.picks;

/**
 * When the count reaches 0, this is called after stopCountdown.
 */
public interface CountdownListener {

    /**
     * The countdown has reached 0, or the skip label was clicked.
     */
    public void onAdShiped();
}
