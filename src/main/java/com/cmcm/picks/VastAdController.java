/*
 * Drives loading of one VAST video ad for a placement. It asks Picks for ads, filters them, reads
 * a cached VAST model or parses the ad's VAST URL, downloads the media file and then reports
 * success or failure to a VastAdListener on the UI thread. Control passes through callback objects
 * that share this controller's package fields (state, adList, vastModel and the start times):
 * PicksLoadListener, ResolveVastUrlTask, DiskModelCallback, VastParseCallback and
 * VideoDownloadCallback, each calling back into methods here. Most failures of a single ad call
 * loadNextAd, so the next filtered ad is tried until none remain. Steps are also sent as AdFactory
 * video reports.
 */
package com.cmcm.picks;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.adsdk.AdFactory;
import com.cmcm.adsdk.CMAdManager;
import com.cmcm.adsdk.Const;
import com.cmcm.adsdk.InternalAdError;
import com.cmcm.picks.internal.PicksLoader;
import com.cmcm.picks.internal.model.Ad;
import com.cmcm.picks.internal.vastvideo.VastModel;
import com.cmcm.picks.internal.vastvideo.VastParser;
import com.cmcm.picks.internal.vastvideo.VastUtils;
import com.cmcm.picks.internal.vastvideo.VastView;
import com.cmcm.picks.internal.vastvideo.VastViewOptions;
import com.cmcm.picks.internal.vastvideo.VideoDownloadTask;
import com.cmcm.picks.internal.vastvideo.cache.VastCache;
import com.cmcm.util.AdBlacklist;
import com.cmcm.util.HashUtils;
import com.cmcm.util.LogHelper;
import com.cmcm.util.NetworkUtils;
import com.cmcm.util.TaskRunner;
import com.cmcm.util.ThreadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VastAdController {
	protected VastModel	vastModel;

	VastAdListener	listener;
	/**
	 * Set in downloadVideo; VideoDownloadCallback subtracts it from the current time to get
	 * download durations.
	 */
	long								downloadStartTime;
	/**
	 * Set at the start of load; callbackFailed and non-cached callbackSuccess report the time
	 * elapsed since it.
	 */
	private long						loadStartTime;
	/**
	 * Set in parseVast and read by VastParseCallback for parse durations.
	 */
	long								parseStartTime;
	private PicksLoader	picksLoader;
	String								posId;

	protected Context					context;
	/**
	 * True from a load call that passes the checks until a callback with resetLoading true; while
	 * it is set, load fails with 30002 and leaves it set.
	 */
	private boolean						loading	= false;
	/**
	 * Ads from the last Picks response; filterAds and ResolveVastUrlTask remove from it in place,
	 * so it shrinks as ads are tried.
	 */
	List								adList	= new ArrayList();
	/**
	 * Last pipeline stage, written here and by the callbacks and exposed through getState.
	 */
	Const.Event							state	= Const.Event.NO_LOAD;
	public static final String			TAG		= "VastAd";

	public VastAdController(Context context, String posId) {
		this.context = context;
		this.posId = posId;
		// Cache initialization is pushed to a background task only while VastCache reports it is
		// not initialized.
		if (!VastCache.initialized) {
			TaskRunner.runInBackground(new InitCacheTask(this));
		}
	}

	/**
	 * Removes in place each non-null ad whose show type is anything but 50006, whose VAST tag is
	 * empty, that has expired or that is unavailable. Each removed ad is blacklisted for posId,
	 * and its cached model key (VAST URL plus posId) is deleted. Null entries stay. Returns the
	 * same list, or null when given null or an empty list. Example: with show types 50006 and
	 * 60005, only the 50006 ad can stay.
	 */
	List filterAds(List ads) {
		if (ads == null || ads.isEmpty()) {
			return null;
		}
		Ad ad;
		for (Iterator<Ad> iter = ads.iterator(); iter.hasNext();) {
			ad = iter.next();
			if (ad != null
					&& (isRetryableError(ad.getAppShowType())
							|| TextUtils.isEmpty(ad.getVastTag()) || ad.isExpired() || !ad
								.isAvailable())) {

				iter.remove();
				AdBlacklist.add(posId, ad);
				VastCache.remove(VastUtils.buildVastUrl(ad.getVastTag()) + posId);
			}

		}
		return ads;
	}

	void loadNextAd() {
		// Schedules ResolveVastUrlTask on a worker thread, which takes the next ad from adList.
		ThreadHelper.runOnWorkerThread(new ResolveVastUrlTask(this));

	}

	void resolveAd(Ad ad) {
		// A null ad, which load can pass when the model holds none, skips on to the next ad.
		if (ad == null) {
			loadNextAd();
			return;
		}
		try {
			String vastUrl = VastUtils.buildVastUrl(ad.getVastTag());
			// The cache key is the VAST URL with posId appended, the same form used by filterAds,
			// removeModel and VastParseCallback.
			String tagKey = vastUrl + posId;

			VastCache.read(tagKey, new DiskModelCallback(this, ad,
					tagKey, vastUrl));
		} catch (Exception e) {
			LogHelper.debug("stack error", e.getMessage());
			reportEvent(Const.Event.DATA_ERROR,
					0L,
					InternalAdError.EXCEPTION_ERROR
							.withException(e), 0L, null);
			loadNextAd();
		}

	}

	void setModel(VastModel model) {
		vastModel = model;
	}

	void downloadVideo(String videoUrl) {
		// Set before the task is queued, so VideoDownloadCallback measures its duration from here.
		downloadStartTime = System.currentTimeMillis();
		state = Const.Event.DOWNLOAD_START;
		reportEvent(Const.Event.DOWNLOAD_START, 0L,
				null, 0L, videoUrl);
		TaskRunner.runTask(new VideoDownloadTask(videoUrl, new VideoDownloadCallback(
				this, videoUrl)));
	}

	/**
	 * Notifies the listener, then reports CALLBACK_FAILED with the time since load and the code as
	 * the message; a load started 1500 ms ago failing with 30003 reports duration 1500 and message
	 * "30003".
	 */
	void callbackFailed(boolean resetLoading, int code) {
		notifyCallback(resetLoading, false, code);
		reportEvent(Const.Event.CALLBACK_FAILED,
				System.currentTimeMillis() - loadStartTime,
				InternalAdError.UNKNOWN_ERROR.withMessage(String
						.valueOf(code)), 0L, null);
	}

	void callbackSuccess(boolean resetLoading, boolean isCache) {
		notifyCallback(resetLoading, true, 0);
		// A cached hit reports a duration of 0; otherwise the time since load is reported.
		reportEvent(Const.Event.CALLBACK_SUCCESS, isCache
				? 0L
				: System.currentTimeMillis() - loadStartTime,
				null, 0L, null);
	}

	private void notifyCallback(boolean resetLoading, boolean success,
			int errorCode) {

		// loading is reset even when no listener is set, so a later load can run.
		if (resetLoading) {
			loading = false;
		}
		if (listener == null) {
			return;
		}
		// Listener delivery is posted to the UI thread through NotifyCallbackTask.
		ThreadHelper.runOnUiThread(new NotifyCallbackTask(this, success, errorCode));
	}

	public void reportEvent(Const.Event event) {
		reportEvent(event, 0L, null, 0L, null);
	}

	public void reportEvent(Const.Event event, long duration,
			InternalAdError error) {
		reportEvent(event, duration, error, 0L, null);
	}

	public void reportEvent(Const.Event event, long duration,
			InternalAdError error, long videoDuration, String videoUrl) {
		// Nothing is reported when createFactory returns null; otherwise video_length and
		// video_url (null when not given) go in the extra map with posId and the "vav" tag.
		AdFactory adFactory = CMAdManager.createFactory();
		if (adFactory == null) {
			return;
		}
		Map extra = new HashMap();
		extra.put("video_length", String.valueOf(videoDuration));
		extra.put("video_url", videoUrl);
		adFactory.doVideoReport(event, posId, "vav",
				duration, error, extra);
	}

	public void setListener(VastAdListener listener) {
		this.listener = listener;
	}

	public void parseVast(Ad ad, String vastUrl) {

		state = Const.Event.PARSE_START;
		parseStartTime = System.currentTimeMillis();
		reportEvent(Const.Event.PARSE_START);

		// The VAST XML is parsed only on Wi-Fi; otherwise the load fails with 30007 and PARSE_FAIL
		// is reported, without trying other ads.
		if (!NetworkUtils.isWifi(context)) {
			LogHelper.info(TAG, "is not wifi, do not parse xml");
			callbackFailed(true, 30007);
			reportEvent(Const.Event.PARSE_FAIL,
					0L,
					InternalAdError.NOT_WIFI_ERROR);
			return;
		}

		VastParser parser = new VastParser();
		parser.setAd(ad);
		parser.parse(vastUrl, new VastParseCallback(
				this, ad, vastUrl));
	}

	/**
	 * True for every value except 50006; filterAds drops the ads for which this returns true.
	 */
	protected boolean isRetryableError(int errorCode) {
		return errorCode != 50006;
	}

	protected boolean isMediaFileExist(Context context) {
		if (vastModel == null) {
			return false;
		}
		String videoUrl = vastModel.getMediaFileUrl(context);
		return VastCache.fileExists(videoUrl);
	}

	public VastView createView(VastViewOptions opt) {
		VastView vastView = null;
		// On success the model's cache entry is deleted before the view is built, so a later disk
		// read for it finds nothing. On failure the three check results are reported and null is
		// returned.
		if (canCreateView()) {
			removeModel();
			reportEvent(Const.Event.CREATE_VIEW_SUCCESS);
			vastView = new VastView(context, vastModel, opt);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append(
					"Ad Expired = " + isModelExpired())
					.append("File Exist ="
							+ isMediaFileExist
									(context))
					.append("Network Available ="
							+ NetworkUtils.isNetworkAvailable
									(context));
			reportEvent(Const.Event.CREATE_VIEW_FAIL,
					0L,
					InternalAdError.UNKNOWN_ERROR
							.withMessage(builder.toString()));
		}
		return vastView;
	}

	public String getTitle() {
		return vastModel != null ? vastModel.getTitle() : null;
	}

	public String getDescription() {
		return vastModel != null ? vastModel.getDescription() : null;
	}

	public String getImageUrl() {
		return vastModel != null ? vastModel.getImageUrl() : null;
	}

	public String getIconUrl() {
		return vastModel != null ? vastModel.getIconUrl() : null;
	}

	public VastModel getModel() {
		return vastModel;
	}

	protected boolean isModelValid() {
		return vastModel != null ? vastModel.isValid() : false;
	}

	protected boolean isModelExpired() {
		return vastModel != null ? vastModel.isAdExpired() : false;
	}

	/**
	 * Checks run in this order: missing context or posId (30000), API below Ice Cream Sandwich
	 * (30008), no network (30001), then a load already running (30002). Each check before the last
	 * resets loading.
	 */
	public void load() {

		loadStartTime = System.currentTimeMillis();
		reportEvent(Const.Event.LOAD_TOTAL, 0L,
				null, 0L, null);

		if (context == null || TextUtils.isEmpty(posId)) {
			callbackFailed(true, 30000);
			return;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			callbackFailed(true, 30008);
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(context)) {
			callbackFailed(true, 30001);
			return;
		}

		if (loading) {
			callbackFailed(false, 30002);
			return;
		}
		loading = true;

		// With a model in hand, reuse it while it is in date: callback from the cached file or
		// download the file; an expired one re-resolves its ad.
		if (isModelValid()) {
			if (!isModelExpired()) {
				if (isMediaFileExist(context)) {
					LogHelper.info(TAG,
							"have valid model, and model "
									+ "title = "
									+ vastModel.getTitle());
					callbackSuccess(true, true);
				} else {
					downloadVideo(vastModel
							.getMediaFileUrl(context));
				}
			} else {
				resolveAd(vastModel.getAd());
			}

		} else {
			loadFromPicks();
		}

	}

	/**
	 * Filters adList first, and requests 5 ads from Picks only when nothing usable remains. The
	 * loader and its listener are created once and reused. Otherwise the next ad already in the
	 * list is resolved.
	 */
	protected void loadFromPicks() {
		LogHelper.info(TAG, "vast:get picks ad ,posid =" + posId);
		state = Const.Event.LOAD;
		filterAds(adList);
		if (adList == null || adList.isEmpty()) {
			reportEvent(Const.Event.LOAD);
			if (picksLoader == null) {
				picksLoader = new PicksLoader(posId);
				picksLoader.setAdCount(5);
				picksLoader.setListener(new PicksLoadListener(
						this));
			}
			picksLoader.load();
		} else {
			LogHelper.info(TAG, "vast:picks have cache");
			loadNextAd();
		}
	}

	/**
	 * Deletes only the on-disk cache entry; vastModel itself stays set.
	 */
	protected void removeModel() {

		if (vastModel != null) {
			String key = vastModel.getVastUrl() + posId;
			LogHelper.info(TAG,
					"vast:remove model,the key = "
							+ HashUtils.hash
									(key));
			VastCache.remove(key);
		}
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean canCreateView() {

		// A view is created only when the model is in date, the file is cached and the network is
		// up.
		boolean inDate = !isModelExpired();
		boolean fileExist = isMediaFileExist(context);
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
		LogHelper.debug(TAG, "vast:create view, model valid:" + inDate
				+ ", media file exist:" + fileExist
				+ ",network available:" + networkAvailable);
		// Every check for a view moves a DOWNLOAD_SUCCESS state to AD_EXPIRED, whatever the
		// result.
		if (state == Const.Event.DOWNLOAD_SUCCESS) {
			state = Const.Event.AD_EXPIRED;
		}
		return inDate && fileExist && networkAvailable;
	}

	public Const.Event getState() {
		return state;
	}

}
