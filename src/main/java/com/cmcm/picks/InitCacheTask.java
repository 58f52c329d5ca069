/*
 * Initializes VastCache with the controller's context; the VastAdController constructor runs it in
 * the background.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.vastvideo.cache.VastCache;

class InitCacheTask implements Runnable {
	final VastAdController	owner;

	InitCacheTask(VastAdController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		VastCache.init(owner.context);
	}
}
