/*
 * Receives AdLoader.load's result on the loading thread: onSuccess for code 0, onFailure for any
 * other code.
 */
package com.cmcm.picks.internal;

public interface RequestListener {

    public void onSuccess(AdResponse response);

    public void onFailure(AdResponse response);
}
