package com.cmcm.picks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.adsdk.AdFactory;
import com.cmcm.adsdk.CMAdManager;
import com.cmcm.adsdk.Const;
import com.cmcm.picks.click.AdClickHandler;
import com.cmcm.picks.internal.AdRequest;
import com.cmcm.picks.internal.StatusCode;
import com.cmcm.picks.internal.data.AdData;
import com.cmcm.picks.internal.data.RequestOptions;
import com.cmcm.picks.internal.data.SplashAdData;
import com.cmcm.picks.internal.view.SplashView;
import com.cmcm.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for splash ad
 */
public class SplashAd {

    private Handler handler;
    private String placeId;
    private Context context;
    SplashAdListener listener;

    private Runnable timeoutTask;
    private long startTime;

    /**
     * The splash view type, TYPE_IMAGE or TYPE_VIDEO.
     */
    int type;

    boolean requested;

    /**
     * Set by the timeout, so results that arrive later are dropped.
     */
    boolean timedOut;
    /**
     * Mark if a load has been started.
     */
    private boolean loadStarted;
    /**
     * Mark if the current request is a preload.
     */
    boolean preloading;

    /**
     * The result of data loading, which may not has been displayed yet.
     */
    AdData adData;

    private AdRequest request;
    /**
     * Seconds on screen, passed to the view as is. The setter only accepts positive values, and
     * the default is 5.
     */
    private int showSeconds = 5;
    private boolean showSpreadSign = true;
    private boolean showCountDown = true;
    /**
     * Seconds before the load timeout fires. Only positive values are accepted, and the default is
     * 3.
     */
    private int delaySeconds = 3;
    private boolean skipEnabled;
    private boolean preloadTimeout;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Construct an SplashAd class.
     */
    public SplashAd(Context context, String placeId, SplashAdListener listener) {
        this.placeId = placeId;
        // Keeps the application context, so the ad does not hold on to an Activity.
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    final void reportEvent(Const.Event event, int errorCode) {
        AdFactory adsdkFactory = CMAdManager.createFactory();
        if (adsdkFactory != null) {
            // A preload reports on its own channel.
            if (preloading) {
                adsdkFactory.doSplashPreloadReport(event, placeId, "cm", System.currentTimeMillis() - startTime, String.valueOf(errorCode));
            } else {
                adsdkFactory.doSplashReport(event, placeId, "cm", System.currentTimeMillis() - startTime, String.valueOf(errorCode));
            }
        }
    }

    /**
     * Returns null when the view cannot load the data, so callers must check for it.
     */
    SplashView createSplashView(final Object data) {
        SplashView fullscreenView = new SplashView(context, new SplashAdEventForwarder(this));
        fullscreenView.setShowMills(showSeconds);
        fullscreenView.setType(type);
        fullscreenView.setShowSpreadSign(showSpreadSign);
        fullscreenView.setShowCountDownTime(showCountDown);
        if (!fullscreenView.loadContent(data)) {
            return null;
        }
        return fullscreenView;
    }

    /**
     * The ad with its splash view, or null when the view cannot show the data.
     */
    SplashAdData buildPicksAd(Object data) {
        SplashView view = createSplashView(data);
        return view != null ? new SplashAdData(adData, view) : null;
    }

    private AdRequest getRequest() {
        if (request == null) {
            List<String> slots = new ArrayList<String>();
            // Requests two slots, 60004 and 60005.
            slots.add(String.valueOf(60004));
            slots.add(String.valueOf(60005));
            request = new AdRequest(context, placeId);
            request.setOptions(RequestOptions.getDefault());
            request.setSlots(slots);
            // skipEnabled is what sets the request's cache use.
            request.setUseCache(skipEnabled);
            request.setPreloadTimeout(preloadTimeout);
            request.setLoadListener(new SplashLoadCallback(this));
        }
        return request;
    }

    void notifyError(int err) {
        reportEvent(Const.Event.LOADFAIL, err);
        if (listener != null)
            listener.onError(err);
    }

    private void scheduleTimeout() {
        if (timeoutTask == null) {
            timeoutTask = new SplashTimeoutTask(this);
        }
        // The delay is converted to milliseconds. The default of 3 gives 3000 ms.
        handler.postDelayed(timeoutTask, delaySeconds * 1000);
    }

    final void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            // Set to null, so the next scheduleTimeout creates a fresh task.
            timeoutTask = null;
        }
    }

    final void reportView() {
        ReportUtils.report("view", adData, placeId, "");
    }

    final void reportClick() {
        AdClickHandler.handleClick(context, placeId, adData, "", null, null);
    }

    public SplashAd setDelaySeconds(int second) {
        if (second > 0) {
            this.delaySeconds = second;
        }
        return this;
    }

    public SplashAd setShowCountDown(boolean show) {
        this.showCountDown = show;
        return this;
    }

    public void load() {
        preloading = false;
        startTime = System.currentTimeMillis();
        reportEvent(Const.Event.LOAD, StatusCode.LOAD);
        // loadStarted is set by load and never cleared, so every load after the first fails.
        if (loadStarted) {
            notifyError(StatusCode.ERROR_ALREADY_LOADING);
        } else if (listener == null) {
            notifyError(StatusCode.ERROR_NO_LISTENER);
        } else {
            preloading = false;
            loadStarted = true;
            scheduleTimeout();
            // Called for its side effect of creating the request field, which the next line uses.
            getRequest();
            request.load();
        }
    }

    public SplashAd setShowMills(int seconds) {
        if (seconds > 0) {
            this.showSeconds = seconds;
        }
        return this;
    }

    public SplashAd setShowSpreadSign(boolean showSpreadSign) {
        this.showSpreadSign = showSpreadSign;
        return this;
    }

    /**
     * Preload data without displaying it.
     * <p>
     * If a preload has already been started, the failure callback will be invoked.
     * <p/>
     */
    public void preload() {
        preloading = true;
        startTime = System.currentTimeMillis();
        reportEvent(Const.Event.LOAD, StatusCode.LOAD);
        // requested is set here and cleared by SplashLoadCallback when the request ends, so a
        // preload fails only while another is running.
        if (requested) {
            notifyError(StatusCode.ERROR_ALREADY_PRELOADING);
        } else {
            startTime = System.currentTimeMillis();
            requested = true;
            getRequest();
            request.preload();
        }
    }

    public SplashAd setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
        return this;
    }

    public SplashAd setPreloadTimeout(boolean preloadTimeout) {
        this.preloadTimeout = preloadTimeout;
        return this;
    }
}
