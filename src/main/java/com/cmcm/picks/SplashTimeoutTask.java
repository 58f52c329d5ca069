package com.cmcm.picks;

import com.cmcm.picks.internal.PicksCodes;

/**
 * Fires when loading takes too long; marks the ad timed out so later load callbacks are ignored.
 */
class SplashTimeoutTask implements Runnable {
	final SplashAd	owner;

	SplashTimeoutTask(SplashAd owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Set before notifying, so SplashLoadCallback drops any load result that arrives later.
		owner.timedOut = true;
		// No model at all gives a distinct code from a model that arrived without finishing.
		if (owner.adData == null) {
			owner.notifyError(PicksCodes.ERROR_TIMEOUT_NO_AD);
		} else {
			owner.notifyError(PicksCodes.ERROR_TIMEOUT);
		}
	}
}
