/*
 * Relays the splash view's impression, end-impression, click and skip events to SplashAd. Each one
 * reports an event with its matching PicksCodes value and then calls the SplashAd listener when
 * one is set. Clicks also call reportClick after the listener, whether or not a listener exists.
 */
package com.cmcm.picks;

import com.cmcm.adsdk.Const;
import com.cmcm.picks.internal.PicksCodes;
import com.cmcm.picks.internal.data.SplashAdData;

/**
 * Forwards splash view events to SplashAd reporting and its listener; load results are ignored
 * here.
 */
class SplashAdEventForwarder implements AdEventListener {
	final SplashAd	owner;

	SplashAdEventForwarder(SplashAd owner) {
		this.owner = owner;
	}

	@Override
	public void onImpression() {
		// reportView runs before the impression event and the listener; the other events only
		// report and notify.
		owner.reportView();
		owner.reportEvent(Const.Event.IMPRESSION,
				PicksCodes.EVENT_IMPRESSION);
		if (owner.listener != null) {
			owner.listener.onImpression();
		}
	}

	@Override
	public void onError(int error) {

	}

	@Override
	public void onSuccess(SplashAdData ad, int type) {

	}

	@Override
	public void onEndImpression() {
		owner.reportEvent(Const.Event.END_IMPRESSION,
				PicksCodes.EVENT_END_IMPRESSION);
		if (owner.listener != null) {
			owner.listener.onEndImpression();
		}
	}

	@Override
	public void onClickView() {
		owner.reportEvent(Const.Event.CLICKVIEW,
				PicksCodes.EVENT_CLICK_VIEW);
		if (owner.listener != null) {
			owner.listener.onClickView();
		}
		owner.reportClick();
	}

	@Override
	public void onClickSkip() {
		owner.reportEvent(Const.Event.CLICKSKIP,
				PicksCodes.EVENT_CLICK_SKIP);
		if (owner.listener != null) {
			owner.listener.onClickSkip();
		}
	}

}
