package com.cmcm.picks;

import com.cmcm.picks.internal.view.BoxTipsView;

/**
 * Callback interface for receiving events of BoxAdLoader.
 */
public interface BoxAdListener {

    /**
     * Callback when the gift box data is ready.
     */
    public void onLoaded(BoxTipsView result);

    /**
     * Callback when there is some error happened while loading data.
     */
    public void onError(int error);

    /**
     * Callback when the gift box is displayed.
     */
    public void onImpression();

    /**
     * Callback when the gift tips is displayed.
     */
    public void onTipsImpression();

    /**
     * Callback when the gift box image is clicked.
     */
    public void onClickView();

    /**
     * Callback when the gift tips is clicked.
     */
    public void onClickTips();
}
