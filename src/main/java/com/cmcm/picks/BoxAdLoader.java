package com.cmcm.picks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.adsdk.AdFactory;
import com.cmcm.adsdk.CMAdManager;
import com.cmcm.adsdk.Const;
import com.cmcm.adsdk.R;
import com.cmcm.picks.click.AdClickHandler;
import com.cmcm.picks.internal.AdRequest;
import com.cmcm.picks.internal.StatusCode;
import com.cmcm.picks.internal.data.AdData;
import com.cmcm.picks.internal.view.BoxTipsView;
import com.cmcm.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the gift box ad, delivers a BoxTipsView to the listener, and reports each step. If the
 * data is late, the default gift box image is shown in its place.
 */
public class BoxAdLoader {

    protected String placeId;
    protected Context context;

    private AdRequest request;

    private Handler handler;

    BoxAdListener listener;
    private BoxTipsView tipsResult;
    AdData adData;
    BoxTipsView tipsView;

    /**
     * Tips timings are in seconds. The setters keep them positive, so the defaults of 10 and 12
     * hold until a value above zero is set.
     */
    private int tipsShowingTime = 10;
    private int tipsIntervalTime = 12;
    private Runnable timeoutTask;
    private Bitmap giftBitmap;
    private boolean showTips;
    /**
     * Set at the start of each load or preload, so every reported duration runs from the latest
     * call.
     */
    private long startTime;

    /**
     * Set while a preload request is outstanding. It is cleared when the request errors or its
     * resource arrives, so a second preload fails until then.
     */
    boolean boxRequested;
    /**
     * Chooses between the preload and normal report channels. The most recent load or preload call
     * decides it.
     */
    boolean preloading;
    /**
     * Mark if the loading of ad has been started.
     */
    private boolean loadStarted;
    /**
     * Mark if the gift box is displayed.
     */
    boolean displayed;
    /**
     * Mark if the ad data arrived after the default gift box was already displayed.
     */
    boolean loadedWhileShowing;
    private boolean useCache;

    public BoxAdLoader(Context context, String placeId, BoxAdListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
        // The timeout is posted to the main looper, so the timeout task runs on the UI thread
        // whatever thread called load.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Uses adData for the tips text, so adData must be non-null here. Returns null when the view
     * cannot load the given resource.
     */
    BoxTipsView buildTipsView(final Object resource) {
        tipsView = new BoxTipsView(context, new BoxAdEventForwarder(this));
        tipsView.setShowTips(showTips);
        tipsView.setmTipsContent(adData.getDescription());
        tipsView.setTipsShowingTime(tipsShowingTime);
        tipsView.setTipsShowIntervalTime(tipsIntervalTime);
        if (tipsView.loadContent(resource)) {
            return tipsView;
        }
        return null;
    }

    final void reportEvent(Const.Event event, int errorCode) {

        AdFactory adsdkFactory = CMAdManager.createFactory();
        if (adsdkFactory != null) {
            if (preloading) {
                adsdkFactory.doBoxPreloadReport(event, placeId, "cm", System.currentTimeMillis() - startTime, String.valueOf(errorCode));
            } else {
                adsdkFactory.doBoxReport(event, placeId, "cm", System.currentTimeMillis() - startTime, String.valueOf(errorCode));
            }
        }
    }

    /**
     * Keeps the delivered view so that release() can free it later.
     */
    void deliverResult(BoxTipsView result) {
        tipsResult = result;
        if (listener != null)
            listener.onLoaded(result);
    }

    /**
     * Notifies the listener before reporting. The timeout task only runs when data has already
     * arrived and the request itself failed, not when a second load or preload is refused.
     */
    final void onLoadFailed(int error) {
        if (listener != null)
            listener.onError(error);
        reportEvent(Const.Event.LOADFAIL, error);
        if (timeoutTask != null && adData != null && error != StatusCode.ERROR_ALREADY_LOADING
                && error != StatusCode.ERROR_ALREADY_PRELOADING) {
            timeoutTask.run();
        }
    }

    /**
     * Built once and reused, so setUseCache has no effect after the first load or preload.
     */
    private AdRequest getRequest() {
        if (request == null) {
            request = new AdRequest(context, placeId);
            List<String> slots = new ArrayList<String>();
            // Every request uses a single slot, 1070.
            slots.add(String.valueOf(1070));
            request.setSlots(slots);
            request.setLoadResource(true);
            request.setUseCache(useCache);
            // The cache lifetime is 21600000 ms, which is 6 hours.
            request.setCacheTime(21600000L);
            request.setLoadListener(new BoxLoadCallback(this));
        }
        return request;
    }

    /**
     * Shows the default gift box; without ad data only a load failure is reported.
     */
    final void displayGiftBox() {
        // Set before delivery, so later callbacks know the default box is already up, whether or
        // not data exists.
        displayed = true;
        if (adData != null) {
            deliverResult(buildTipsView(loadGiftBitmap()));
        } else {
            reportEvent(Const.Event.LOADFAIL, StatusCode.ERROR_NO_DATA);
        }
    }

    /**
     * Get the default image of the gift box, decoding it on first use.
     */
    final Bitmap loadGiftBitmap() {
        if (giftBitmap == null) {
            // Decoded once and cached. A bitmap passed to setGiftBitmap earlier is used instead.
            giftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gift_box);
        }
        return giftBitmap;
    }

    private void startTimeout() {
        if (timeoutTask == null) {
            timeoutTask = new TimeoutTask(this);
        }
        // Posts the task again on every call. It fires after 3000 ms unless cancelTimeout runs
        // first.
        handler.postDelayed(timeoutTask, 3000L);
    }

    final void cancelTimeout() {
        if (timeoutTask != null)
            handler.removeCallbacks(timeoutTask);
    }

    final void reportView() {
        ReportUtils.report("view", adData, placeId, "");
    }

    final void reportClick() {
        AdClickHandler.handleClick(context, placeId, adData, "", null, null);
    }


    /**
     * Set max showing time of tips, the default 10.
     *
     * @param seconds Maximum showing time.
     * @return This object.
     */
    public BoxAdLoader setTipsShowingTime(int seconds) {
        if (seconds > 0) {
            tipsShowingTime = seconds;
        }
        return this;
    }

    /**
     * Set the default image of the gift box.
     *
     * @param image The new image to set.
     * @return This object.
     */
    public BoxAdLoader setGiftBitmap(Bitmap image) {
        this.giftBitmap = image;
        return this;
    }

    /**
     * Set if need to show tips. The default value of this property is {@code false}
     *
     * @param showTips If it is {@code true} the tips view will be shown; otherwise, only the gift box is shown.
     * @return This object.
     */
    public BoxAdLoader setShowTips(boolean showTips) {
        this.showTips = showTips;
        return this;
    }


    /**
     * Start loading data for the gift box.
     */
    public void load() {
        // A loader allows only one load. loadStarted is never reset, so a second load always fails
        // with ERROR_ALREADY_LOADING.
        preloading = false;
        startTime = System.currentTimeMillis();
        // The LOAD event is reported even when the call goes on to fail.
        reportEvent(Const.Event.LOAD, StatusCode.LOAD);
        if (loadStarted) {
            onLoadFailed(StatusCode.ERROR_ALREADY_LOADING);
        } else if (listener == null) {
            onLoadFailed(StatusCode.ERROR_NO_LISTENER);
        } else {
            loadStarted = true;
            startTimeout();
            getRequest().load();
        }
    }

    /**
     * Set tips showing interval, the default 12.
     *
     * @param seconds The interval to set.
     * @return This object.
     */
    public BoxAdLoader setTipsIntervalTime(int seconds) {
        if (seconds > 0) {
            tipsIntervalTime = seconds;
        }
        return this;
    }

    /**
     * Preload data without showing gift box.
     * <p>
     * If a preload is already running, the failure callback will be invoked.
     * <p/>
     */
    public void preload() {
        preloading = true;
        startTime = System.currentTimeMillis();
        reportEvent(Const.Event.LOAD, StatusCode.LOAD);
        if (boxRequested) {
            onLoadFailed(StatusCode.ERROR_ALREADY_PRELOADING);
        } else {
            boxRequested = true;
            getRequest().preload();
        }
    }

    /**
     * Set whether the request may use cached data; off by default.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * Release the tips view, drop the listener and cancel the pending timeout.
     */
    public void release() {
        // Dropping the listener means any late callbacks reach no one. Cancelling the timeout
        // stops the default box from appearing after release.
        if (tipsResult != null)
            tipsResult.release();
        listener = null;
        cancelTimeout();
    }

}
