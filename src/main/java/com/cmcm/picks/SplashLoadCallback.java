package com.cmcm.picks;

import com.cmcm.picks.internal.AdRequestListener;
import com.cmcm.picks.internal.PicksCodes;
import com.cmcm.picks.internal.data.SplashAdData;
import com.cmcm.picks.internal.model.Ad;

/**
 * Reacts to the Picks request for a SplashAd; timedOut set by the timeout suppresses late results.
 */
class SplashLoadCallback implements AdRequestListener {
	final SplashAd	owner;

	SplashLoadCallback(SplashAd owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int error) {
		// Cleared before the timedOut check so a new request is allowed even after a timeout
		// already fired.
		owner.requested = false;
		if (!owner.timedOut) {

			// Cancelled so the timeout cannot send a second error after this one.
			owner.cancelTimeout();
			owner.notifyError(error);
		}
	}

	@Override
	public void onModelLoaded(Ad model) {
		// Stored before the resource arrives. SplashTimeoutTask checks it to choose its error
		// code.
		owner.adData = model;
		// Show type 60005 maps to TYPE_VIDEO, every other value to TYPE_IMAGE.
		owner.type = 60005 == owner.adData.getAppShowType() ? SplashAd.TYPE_VIDEO : SplashAd.TYPE_IMAGE;
	}

	@Override
	public void onLoadSuccess(Object resource) {
		// Cleared on success too, before the preload branch.
		owner.requested = false;
		// A preload only signals readiness, with a null ad; the ad is built later.
		if (owner.preloading) {
			// A preload tells the listener even after a timeout, because timedOut is checked only
			// for a normal load.
			if (owner.listener != null) {
				owner.listener.onSuccess(null, owner.type);
			}
		} else {
			if (!owner.timedOut) {
				owner.cancelTimeout();
				if (owner.listener != null) {
					// buildPicksAd runs only when a listener is set. A null result becomes
					// ERROR_NO_AD.
					SplashAdData ad = owner.buildPicksAd(resource);
					if (ad != null) {
						owner.listener.onSuccess(ad, owner.type);
					} else {
						owner.listener
								.onError(PicksCodes.ERROR_NO_AD);
					}
				}
			}
		}
	}

}
