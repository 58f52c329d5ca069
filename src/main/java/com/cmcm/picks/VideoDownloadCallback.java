/*
 * Handles the end of a media file download for VastAdController. A Wi-Fi error fails the whole
 * load with code 30007. Any other error tries the next ad, and a size-limit error first blacklists
 * the model's ad and removes its cached model. Success sets DOWNLOAD_SUCCESS, reports it and calls
 * back success with loading reset.
 */
package com.cmcm.picks;

import com.cmcm.adsdk.Const.Event;
import com.cmcm.adsdk.InternalAdError;
import com.cmcm.picks.internal.vastvideo.VideoDownloadListener;
import com.cmcm.util.AdBlacklist;
import com.cmcm.util.HashUtils;
import com.cmcm.util.LogHelper;

class VideoDownloadCallback implements VideoDownloadListener {
	final VastAdController	owner;
	final String			videoUrl;

	@Override
	public void onDownloadFailed(InternalAdError error, long duration) {
		LogHelper.debug(VastAdController.TAG, "vast:download video file fail：" + error);

		owner.state = Event.DOWNLOAD_FAIL;
		// The elapsed time comes from the controller's downloadStartTime, while the callback's own
		// duration goes into the video_length extra.
		owner.reportEvent(Event.DOWNLOAD_FAIL, System.currentTimeMillis()
				- owner.downloadStartTime, error, duration, videoUrl);

		if (InternalAdError.NOT_WIFI_ERROR.equals(error)) {
			owner.callbackFailed(true, 30007);

		} else {
			if (InternalAdError.NETWORK_MAX_SIZE_ERROR.equals(error)) {

				if (owner.vastModel != null && owner.vastModel.getAd() != null) {
					AdBlacklist.add(owner.posId, owner.vastModel.getAd());
				}
				LogHelper.info(VastAdController.TAG,
						"vast:model is invalid, the key =" + HashUtils.hash(

						owner.vastModel.getVastUrl()));
				owner.removeModel();
			}
			owner.loadNextAd();
		}

	}

	@Override
	public void onDownloadSuccess(String videoUrl, boolean isCache,
			long duration) {
		if (owner.vastModel != null) {
			owner.vastModel.setVideoCached(false);
		}
		owner.state = Event.DOWNLOAD_SUCCESS;
		owner.reportEvent(Event.DOWNLOAD_SUCCESS,
				isCache
						? 0L
						: System.currentTimeMillis() - owner.downloadStartTime,
				null, duration, videoUrl);
		LogHelper.info(VastAdController.TAG, "vast:download complete, file is exist :"
				+ isCache + " the videoUrl = " + videoUrl);
		owner.callbackSuccess(true, false);
	}

	VideoDownloadCallback(VastAdController owner, String videoUrl) {
		this.owner = owner;
		this.videoUrl = videoUrl;
	}
}
