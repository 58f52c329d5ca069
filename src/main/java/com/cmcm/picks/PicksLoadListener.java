/*
 * Relays the Picks ad request result to VastAdController. A non-null response sets LOADED, stores
 * its ads in adList and starts resolving the next ad. A null response or an error sets LOADFAIL
 * and fails the load with code 10002 and loading reset.
 */
package com.cmcm.picks;

import com.cmcm.adsdk.Const;
import com.cmcm.picks.internal.OnPicksLoadListener;
import com.cmcm.picks.internal.PicksAdResponse;
import com.cmcm.util.LogHelper;

class PicksLoadListener implements OnPicksLoadListener {
	final VastAdController	owner;

	PicksLoadListener(VastAdController owner) {
		this.owner = owner;
	}

	@Override
	public void onPicksLoaded(PicksAdResponse response) {

		if (response != null) {
			owner.state = Const.Event.LOADED;
			owner.reportEvent(Const.Event.LOADED);
			owner.adList = response.getAds();
			LogHelper.info(VastAdController.TAG, "vast:picks load success");
			owner.loadNextAd();
		} else {
			onPicksError(response);
		}

	}

	@Override
	public void onPicksError(PicksAdResponse response) {
		LogHelper.info(VastAdController.TAG, "vast:picks load error");

		owner.state = Const.Event.LOADFAIL;
		owner.reportEvent(Const.Event.LOADFAIL);
		owner.callbackFailed(true, 10002);

	}
}
