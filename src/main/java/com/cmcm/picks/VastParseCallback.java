/*
 * Receives the result of parsing an ad's VAST URL for VastAdController. On success the model is
 * tied to the ad, marked as not from cache, stored on the controller and saved to VastCache under
 * the VAST URL plus posId, and then its media file is downloaded. On failure the ad is blacklisted
 * for posId, error tracking runs on any returned model, and the next ad is tried.
 */
package com.cmcm.picks;

import com.cmcm.adsdk.Const.Event;
import com.cmcm.adsdk.InternalAdError;
import com.cmcm.picks.internal.model.Ad;
import com.cmcm.picks.internal.vastvideo.VastErrorTracker;
import com.cmcm.picks.internal.vastvideo.VastModel;
import com.cmcm.picks.internal.vastvideo.VastParseListener;
import com.cmcm.picks.internal.vastvideo.cache.VastCache;
import com.cmcm.util.AdBlacklist;
import com.cmcm.util.LogHelper;

class VastParseCallback implements VastParseListener {
	final VastAdController	owner;
	final Ad				ad;
	final String			vastUrl;

	@Override
	public void onParseSuccess(VastModel model) {
		owner.state = Event.PARSE_SUCCESS;
		// The duration is measured from the parseStartTime set in parseVast.
		owner.reportEvent(Event.PARSE_SUCCESS,
				System.currentTimeMillis() - owner.parseStartTime, null);
		model.setAd(ad);
		model.setFromCache(false);
		owner.setModel(model);
		String key = vastUrl + owner.posId;
		VastCache.save(key, model, new ModelCacheCallback(
				this, key));
		String url = model.getMediaFileUrl(owner.context);
		LogHelper.info(VastAdController.TAG,
				"vast:parse vast success, and media file url :" + url);
		// The download starts without waiting for the cache save, whose result arrives through
		// ModelCacheCallback.
		owner.downloadVideo(url);
	}

	@Override
	public void onParseFailure(VastModel model,
			InternalAdError error) {
		owner.state = Event.PARSE_FAIL;
		owner.reportEvent(Event.PARSE_FAIL, System.currentTimeMillis()
				- owner.parseStartTime, error);

		if (ad != null) {
			AdBlacklist.add(owner.posId, ad);

		}

		if (model != null) {
			VastErrorTracker.track(model);
		}

		LogHelper.info(VastAdController.TAG, "vast:parse failed, error:"
				+ (error != null ? error.getErrorMessage() : " ")
				+ ",then issue next");
		owner.loadNextAd();
	}

	VastParseCallback(VastAdController owner, Ad ad,
			String vastUrl) {
		this.owner = owner;
		this.ad = ad;
		this.vastUrl = vastUrl;
	}
}
