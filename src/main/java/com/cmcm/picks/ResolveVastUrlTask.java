/*
 * Runs on a worker thread: it filters the controller's ads and resolves the first one left, or
 * fails with code 30003 when none remain.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.model.Ad;
import com.cmcm.util.LogHelper;

import java.util.List;

class ResolveVastUrlTask implements Runnable {
	final VastAdController	owner;

	ResolveVastUrlTask(VastAdController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		List newList = owner.filterAds(owner.adList);
		if (newList == null || newList.isEmpty()) {
			owner.callbackFailed(true, 30003);
		} else {
			LogHelper.info(VastAdController.TAG,
					"vast:to resolve vast url, abd ad size:" + newList.size());

			// filterAds returns the list it was given, so remove(0) also drops the ad from
			// owner.adList and the next run moves on to the following ad.
			owner.resolveAd((Ad) newList.remove(0));
		}

	}
}
