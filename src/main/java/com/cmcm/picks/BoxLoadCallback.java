package com.cmcm.picks;

import com.cmcm.picks.internal.LoadListener;
import com.cmcm.picks.internal.StatusCode;
import com.cmcm.picks.internal.data.AdData;
import com.cmcm.picks.internal.view.BoxTipsView;

/**
 * Receives request results for BoxAdLoader.
 */
class BoxLoadCallback implements LoadListener {

    final BoxAdLoader loader;

    BoxLoadCallback(BoxAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int errorCode) {
        // Any error ends the request, so a new preload is allowed again.
        loader.boxRequested = false;
        loader.cancelTimeout();
        // Once the default box is showing, errors are not passed on, because the user already sees
        // something. A timeout without ad data shows nothing, so the error still goes to the
        // listener.
        if (!loader.displayed || loader.adData == null) {
            loader.onLoadFailed(errorCode);
        }
    }

    @Override
    public void onAdLoaded(AdData data) {
        // Stored before the displayed check so that a later timeout can build the box from this
        // data.
        loader.adData = data;
        if (loader.displayed) {
            // The default gift box is already showing, so rebuild it with the loaded data
            loader.loadedWhileShowing = true;
            BoxTipsView result = loader.buildTipsView(loader.loadGiftBitmap());
            loader.deliverResult(result);
        }
    }

    @Override
    public void onResourceLoaded(Object resource) {
        loader.boxRequested = false;
        // A preload only warms the data. The listener receives null instead of a view.
        if (loader.preloading) {
            loader.deliverResult(null);
        } else if (!loader.displayed) {
            loader.cancelTimeout();
            if (loader.listener != null) {
                BoxTipsView result = loader.buildTipsView(resource);
                if (result != null) {
                    loader.deliverResult(result);
                } else {
                    // Reported straight to the listener, with no LOADFAIL event sent.
                    loader.listener.onError(StatusCode.ERROR_VIEW_NOT_CREATED);
                }
            }
        } else if (loader.tipsView != null) {
            loader.tipsView.updateContent(resource);
        }
    }
}
