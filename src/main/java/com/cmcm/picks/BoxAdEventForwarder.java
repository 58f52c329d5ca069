/*
 * Relays events from the BoxTipsView back to the BoxAdLoader that built it. buildTipsView gives
 * each new view a fresh forwarder. Each handler first reports a Const.Event through
 * loader.reportEvent, then passes the event to the loader's listener if one is still set.
 * Impressions also stop the pending timeout and send a view report, and both click kinds end in
 * the loader's click handling. The error and loaded callbacks do nothing here.
 */
package com.cmcm.picks;

import com.cmcm.adsdk.Const;
import com.cmcm.picks.internal.StatusCode;
import com.cmcm.picks.internal.view.BoxTipsView;

/**
 * Forwards tips view events to the BoxAdLoader.
 */
class BoxAdEventForwarder implements BoxAdListener {

    final BoxAdLoader loader;

    BoxAdEventForwarder(BoxAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onImpression() {
        // Removes the queued timeout callback so it cannot run after the box has already been
        // seen.
        loader.cancelTimeout();
        loader.reportView();
        // displayed is set only by displayGiftBox, the path that shows the default gift box image.
        if (loader.displayed) {
            // The default gift box was shown after the timeout; report which case it was.
            if (loader.loadedWhileShowing) {
                loader.reportEvent(Const.Event.BOX_DEFAULT_IAMG_IMPRESSION_FOR_DATA_TIME_OUT, StatusCode.IMPRESSION);
            } else {
                loader.reportEvent(Const.Event.BOX_DEFAULT_IAMG_IMPRESSION_FOR_IMAGE_TIME_OUT, StatusCode.IMPRESSION);
            }
        } else {
            loader.reportEvent(Const.Event.IMPRESSION, StatusCode.IMPRESSION);
        }
        // listener is null after release(), so late view events are still reported but reach no
        // one.
        if (loader.listener != null)
            loader.listener.onImpression();
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onLoaded(BoxTipsView result) {
    }

    @Override
    public void onTipsImpression() {
        loader.reportEvent(Const.Event.TIPS_IMPRESSION, StatusCode.TIPS_IMPRESSION);
        if (loader.listener != null)
            loader.listener.onTipsImpression();
    }

    @Override
    public void onClickView() {
        loader.reportEvent(Const.Event.CLICKVIEW, StatusCode.CLICK);
        if (loader.listener != null)
            loader.listener.onClickView();
        // The click is handed off only after the event is reported and the listener has been told.
        loader.reportClick();
    }

    @Override
    public void onClickTips() {
        loader.reportEvent(Const.Event.TIPS_CLICK, StatusCode.TIPS_CLICK);
        if (loader.listener != null)
            loader.listener.onClickTips();
        loader.reportClick();
    }

}
