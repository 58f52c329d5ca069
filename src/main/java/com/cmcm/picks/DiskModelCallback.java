/*
 * Handles the result of reading a cached VAST model for one ad from disk and decides how
 * VastAdController goes on. An unexpired model becomes the controller's model. It then either
 * reports success at once, when its video file is already cached, or starts a download. A null
 * stream, an empty key, an unreadable object or an expired model falls through to parsing the VAST
 * URL over the network, and a bad or expired entry is first removed from the cache.
 */
package com.cmcm.picks;

import android.text.TextUtils;

import com.cmcm.adsdk.Const;
import com.cmcm.picks.internal.model.Ad;
import com.cmcm.picks.internal.vastvideo.VastModel;
import com.cmcm.picks.internal.vastvideo.VastUtils;
import com.cmcm.picks.internal.vastvideo.cache.ModelReadCallback;
import com.cmcm.picks.internal.vastvideo.cache.VastCache;
import com.cmcm.util.HashUtils;
import com.cmcm.util.LogHelper;

import java.io.InputStream;

class DiskModelCallback implements ModelReadCallback {
	final VastAdController	owner;
	final Ad				ad;
	final String			cacheKey;
	final String			vastUrl;

	@Override
	public void onModelStream(String tagKey, InputStream in) {
		if (in == null || TextUtils.isEmpty(tagKey)) {

		} else {
			// Only a VastModel result is used; any other result takes the removal path below, like
			// an expired entry.
			Object cached = VastUtils.readModel(in);
			if (cached instanceof VastModel) {
				VastModel newModel = (VastModel) cached;
				boolean expired = newModel.hasExpired(tagKey);
				LogHelper.info(VastAdController.TAG,
						"vast:model has expired:"
								+ expired + ",key =" + HashUtils.hash

								(tagKey));
				if (!expired) {
					// PARSE_START and PARSE_SUCCESS are reported back to back, so a cache hit
					// emits the same events as a network parse.
					owner.reportEvent(Const.Event.PARSE_START);
					owner.reportEvent(Const.Event.PARSE_SUCCESS);
					owner.setModel(newModel);

					String videoUrl = newModel.getMediaFileUrl(owner.context);
					newModel.setFromCache(true);
					LogHelper.info(VastAdController.TAG, "vast:get disk mode");

					// With the video file already on disk, the download events are reported
					// without downloading, and success is called back with loading reset and
					// isCache false.
					if (VastCache.fileExists(videoUrl)) {

						owner.reportEvent(Const.Event.DOWNLOAD_START);
						owner.reportEvent(Const.Event.DOWNLOAD_SUCCESS);
						newModel.setVideoCached(true);
						LogHelper.info(VastAdController.TAG,
								"vast:disk model is valid, callback "
										+ "success,and model title:"
										+ newModel.getTitle());
						owner.callbackSuccess(true, false);
					} else {

						owner.downloadVideo(videoUrl);
					}
					// Returning here skips the cache removal and the network parse below, which
					// every other path reaches.
					return;
				}
			}
			LogHelper.info(VastAdController.TAG,
					"vast:to remove this key:" + HashUtils.hash

					(tagKey));
			VastCache.remove(tagKey);
		}

		LogHelper.info(VastAdController.TAG, "vast:ad title ["
				+ ad.getTitle()
				+ "],resolve vast url,vast tag:" + HashUtils.hash(cacheKey));
		owner.parseVast(ad, vastUrl);
	}

	DiskModelCallback(VastAdController owner, Ad ad, String cacheKey,
			String vastUrl) {
		this.owner = owner;
		this.ad = ad;
		this.cacheKey = cacheKey;
		this.vastUrl = vastUrl;
	}
}
