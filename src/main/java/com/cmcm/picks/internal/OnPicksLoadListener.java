/*
 * Receives PicksLoader's result on its worker thread: the filtered list on code 0, otherwise the
 * error response.
 */
package com.cmcm.picks.internal;

public interface OnPicksLoadListener {

    public void onPicksLoaded(PicksAdResponse response);

    public void onPicksError(PicksAdResponse response);
}
