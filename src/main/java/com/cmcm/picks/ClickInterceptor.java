package com.cmcm.picks;

/**
 * Lets an app decide, click by click, whether a native ad handles the click.
 */
public interface ClickInterceptor {

    /**
     * Return false to leave the click unhandled.
     */
    public boolean shouldHandleClick();
}
