/*
 * Holds one native ad and its views. load starts a request on a background runner, and
 * NativeAdRequestListener puts the response into adList and takes its first ad. The result reaches
 * the load listener through a task posted with MainThreadRunner, and that task also sets adData.
 * Every getter reads adData and falls back to an empty string, null, zero or false when it is
 * absent. registerView makes every view in a hierarchy send its clicks here and starts an
 * ImpressionTracker on the root view, whose listener sends the view report. Clicks may be vetoed
 * by a ClickInterceptor before handleClick reports them.
 */
package com.cmcm.picks;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.ads.tracking.ImpressionListener;
import com.cmcm.adsdk.CMAdManager;
import com.cmcm.adsdk.nativead.ImpressionTracker;
import com.cmcm.picks.click.AdClickHandler;
import com.cmcm.picks.internal.AdLoader;
import com.cmcm.picks.internal.data.AdData;
import com.cmcm.picks.internal.data.VideoInfo;
import com.cmcm.utils.AsyncTaskRunner;
import com.cmcm.utils.MainThreadRunner;
import com.cmcm.utils.ReportUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Native Ad
 */
public class NativeAd implements View.OnClickListener {

    /**
     * Receives the load result; when it is null, onAdReady and onAdFailed post nothing.
     */
    NativeAdLoadListener loadListener;
    /**
     * Optional; told about each impression and each handled click.
     */
    NativeAdListener adListener;
    /**
     * The ad currently exposed, set by NativeAdLoadedTask on the posted task or directly by
     * setAdData.
     */
    AdData adData;
    String placeId;
    /**
     * Ads left from the latest response. NativeAdRequestListener replaces it on each success, and
     * pollAd takes ads from its head under lock.
     */
    List adList;
    // Lock for synchronize
    private Object lock = new Object();
    /**
     * Makes loading one-shot: set by load and setAdData and never cleared, so any later load fails
     * with code 300.
     */
    private boolean requested = false;
    private ImpressionTracker impressionTracker;
    private View adView;
    /**
     * Views whose click listener is currently this object; emptied by unregisterViews.
     */
    private Set registeredViews = new HashSet();
    private AdLoader loader;
    private ImpressionListener impressionListener;
    private ClickInterceptor clickInterceptor;
    /**
     * Sent with click and impression reports; registerViewWithExtras only adds or overwrites keys,
     * so old entries stay.
     */
    HashMap extras = new HashMap();
    /**
     * Set by NativeImpressionListener so the view report goes out at most once per NativeAd, even
     * across re-registrations.
     */
    boolean impressionLogged = false;

    public NativeAd(String placeId) {
        this.placeId = placeId;
    }

    private void requestAd() {
        AsyncTaskRunner.execute(new NativeAdRequestTask(this));
    }

    /**
     * Creates the loader on first use and routes its results to NativeAdRequestListener, so
     * setItemIndex, setExtras and setAdCount all configure the same instance.
     */
    final AdLoader getLoader() {
        if (loader == null) {
            loader = new AdLoader(placeId);
            loader.setRequestListener(new NativeAdRequestListener(this));
        }
        return loader;
    }

    /**
     * Removes and returns the head of adList, or null when the list is null or empty. For example,
     * with three ads the first call returns the first ad and leaves two.
     */
    final AdData pollAd() {
        synchronized (lock) {
            if (adList != null && adList.size() > 0) {
                return (AdData) adList.remove(0);
            }
        }
        return null;
    }

    private void createImpressionTracker() {
        impressionListener = new NativeImpressionListener(this);
        // adView must already be set, because the tracker is built around it.
        impressionTracker = new ImpressionTracker(CMAdManager.getContext(), adView, impressionListener, adData
                .getPriority() == 56);
        impressionTracker.startTracking();
    }

    private String parseDetailUrl() {
        // Reads the detail_url key from the extra JSON. An empty extra, JSON that fails to parse,
        // or a missing or empty key all give "". For example, {"detail_url":"d"} gives "d" and
        // {"other":1} gives "".
        String extra = adData.getExtraJson();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                String url = json.optString("detail_url", "");
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Throws if rootView is null. Every view in the set gets this object as its click listener,
     * then tracking starts on rootView.
     */
    private void registerViewsInternal(View rootView, Set viewList) {
        if (rootView == null) {
            throw new IllegalArgumentException("registerViewForInteraction: must provide a view");
        }
        if (viewList != null && viewList.size() > 0) {
            Iterator iterator = viewList.iterator();
            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                view.setOnClickListener(this);
            }
        }
        // Assigned before the tracker is created, because createImpressionTracker tracks adView.
        adView = rootView;
        createImpressionTracker();
    }

    /**
     * Depth-first walk that adds the root and then every descendant. A group with two leaf
     * children adds three views, and the set keeps each view once.
     */
    private void collectViewTree(Set viewList, View root) {
        viewList.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViewTree(viewList, group.getChildAt(i));
            }
        }
    }

    private void resetAndRegister(View rootView, Set viewList) {
        // Detaches the old views and tracking before registering the given set.
        unregisterViews();
        registerViewsInternal(rootView, viewList);
    }

    void onAdReady(final AdData ad) {
        // Recorded even when no load listener is set; adData is assigned only when the posted task
        // runs.
        ReportUtils.recordLoadedAd(placeId, ad);
        if (loadListener != null) {
            MainThreadRunner.post(new NativeAdLoadedTask(this, ad));
        }
    }

    final void onAdFailed(int code) {
        if (loadListener != null) {
            // Delivered later through MainThreadRunner, not on the caller's thread.
            MainThreadRunner.post(new NativeAdFailedTask(this, code));
        }
    }

    /**
     * Clear all the views on which {@link #registerView(View)} or {@link #registerViewWithExtras(View, Map)
     * registerViewWithExtras} has been called.
     */
    public void clearViews() {
        unregisterViews();
        registeredViews.clear();
    }

    public void handleClick() {
        // Reports the click with the accumulated extras, then notifies the ad listener. onClick
        // and NativeDownloadListener both come through here.
        AdClickHandler.handleClick(CMAdManager.getContext(), placeId, adData, "", extras, "");
        if (adListener != null)
            adListener.onAdClick();
    }

    public boolean isDownloading() {
        return false;
    }

    public View getMediaView() {
        return null;
    }

    public String getTitle() {
        return adData != null ? adData.getTitle() : null;
    }

    public String getAuthorName() {
        return adData != null ? adData.getSourceName() : null;
    }

    public String getSponsor() {
        return adData != null ? adData.getCoverUrl() : null;
    }

    public String getDisplayUrl() {
        return adData != null ? adData.getDisplayUrl() : null;
    }

    public String getCallToAction() {
        return adData != null ? adData.getCallToAction() : null;
    }

    public long getDuration() {
        return adData != null ? adData.getDuration() : 0;
    }

    public String getPublisher() {
        if (adData != null) {
            return adData.getPublisher();
        }
        return null;
    }

    public boolean hasFeature() {
        if (adData != null) {
            return adData.hasFeature();
        }
        return false;
    }

    public String getAdTag() {
        if (adData != null) {
            return adData.getAdTag();
        }
        return null;
    }

    /**
     * Only the first call starts a request. Later calls, or any call after setAdData, fail with
     * code 300, which reaches the caller only if a load listener is set.
     */
    public void load() {
        if (!requested) {
            requestAd();
        } else {
            onAdFailed(300);
        }
        requested = true;
    }

    public void setItemIndex(int position) {
        getLoader().setItemIndex(position);
    }

    /**
     * Register this native ad object onto a view and all its descendants for impression and click events.
     *
     * @param view The view to be registered.
     */
    public void registerView(View view) {
        // Clears the previous registration first, so the walk below fills an empty set.
        // Registering a root with two children attaches clicks to all three views.
        unregisterViews();
        collectViewTree(registeredViews, view);
        registerViewsInternal(view, registeredViews);
    }

    /**
     * Register this native ad onto a view hierarchy, adding the given extras to later reports.
     *
     * @param view The view to register this ad.
     * @param extras Extra values added to the click and impression reports.
     */
    public void registerViewWithExtras(View view, Map extras) {
        // Null or empty maps are ignored, and new keys override earlier values.
        if (extras != null && !extras.isEmpty())
            this.extras.putAll(extras);
        registerView(view);
    }

    public void setAdData(AdData adData) {
        // Marking the ad as requested makes a later load fail rather than replace this data.
        requested = true;
        this.adData = adData;
    }

    public void setClickHandler(ClickInterceptor clickInterceptor) {
        this.clickInterceptor = clickInterceptor;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void setLoadListener(NativeAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setExtras(Map extras) {
        // Goes to the loader's request, not to the report extras field.
        getLoader().setExtras(extras);
    }

    public String getDescription() {
        return adData != null ? adData.getDescription() : "";
    }

    public void setAdCount(int count) {
        getLoader().setAdCount(count);
    }

    public String getSourceName() {
        return adData != null ? adData.getSourceName() : "";
    }

    public String getImageUrl() {
        return adData != null ? adData.getImageUrl() : "";
    }

    public String getCoverUrl() {
        return adData != null ? adData.getCoverUrl() : "";
    }

    public String getIconUrl() {
        return adData != null ? adData.getIconUrl() : "";
    }

    public String getAdType() {
        return adData != null ? adData.getAdType() : "";
    }

    public List getImageList() {
        return adData != null ? adData.getImageList() : null;
    }

    public String getButtonText() {
        return adData != null ? adData.getButtonText() : "";
    }

    public int getStarCount() {
        return adData != null ? adData.getStarCount() : 0;
    }

    public String getLandingUrl() {
        return adData != null ? adData.getLandingUrl() : "";
    }

    public String getSummary() {
        return adData != null ? adData.getSummary() : "";
    }

    public String getFooter() {
        return adData != null ? adData.getFooter() : "";
    }

    public String getPlatform() {
        return adData != null ? adData.getPlatform() : "";
    }

    public String getDownloadCount() {
        return adData != null ? adData.getDownloadCount() : "";
    }

    public String getPrice() {
        return adData != null ? adData.getPrice() : "";
    }

    public int getPriority() {
        return adData != null ? adData.getPriority() : 0;
    }

    public double getScore() {
        return adData != null ? adData.getScore() : 0;
    }

    public int getWidth() {
        return adData != null ? adData.getWidth() : 0;
    }

    public int getHeight() {
        return adData != null ? adData.getHeight() : 0;
    }

    public String getExtraInfo() {
        return adData != null ? adData.getExtraInfo() : "";
    }

    public boolean isVideoAd() {
        return adData != null ? adData.isVideoAd() : false;
    }

    public String getDetailUrl() {
        return adData != null ? parseDetailUrl() : "";
    }

    public VideoInfo getVideoInfo() {
        return adData != null ? adData.getVideoInfo() : null;
    }

    public AdData getAdData() {
        return adData;
    }

    public void unregisterViews() {
        // Stops only the tracker from the latest registration; the tracker object and adView are
        // kept.
        if (impressionTracker != null)
            impressionTracker.stopTracking("unregisterView");
        for (Iterator it = registeredViews.iterator(); it.hasNext();) {
            View view = ((View) it.next());
            view.setOnClickListener(null);
        }
        registeredViews.clear();
        // Dropped here; a new listener is made on the next registration.
        impressionListener = null;
    }

    @Override
    public void onClick(View view) {
        // With no interceptor every click is handled; otherwise the interceptor decides each time.
        boolean shouldTriggerClick = clickInterceptor == null || clickInterceptor.shouldHandleClick();
        if (shouldTriggerClick) {
            handleClick();
        }
    }
}
