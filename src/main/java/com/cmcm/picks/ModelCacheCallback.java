/*
 * Receives the outcome of saving a parsed VAST model to VastCache: on status 1 it logs the cache
 * path for its own key and stores the current time as the cache time under the hash of the key
 * passed in.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.vastvideo.VastUtils;
import com.cmcm.picks.internal.vastvideo.cache.ModelSaveCallback;
import com.cmcm.picks.internal.vastvideo.cache.VastCache;
import com.cmcm.util.HashUtils;
import com.cmcm.util.LogHelper;

class ModelCacheCallback implements ModelSaveCallback {
	final VastParseCallback	parent;
	final String				cacheKey;

	@Override
	public void onModelCached(String key, int status) {

		if (status == 1) {
			String filePath = VastCache.getPath(cacheKey);
			LogHelper.info(VastAdController.TAG, "vast:to cache model, path:"
					+ filePath);
			VastUtils.saveCacheTime(HashUtils.hash(key),
					System.currentTimeMillis());
		}

	}

	ModelCacheCallback(VastParseCallback parent, String cacheKey) {
		this.parent = parent;
		this.cacheKey = cacheKey;
	}
}
