/*
 * Shows a gift-box image and an optional tips label at its top centre, passing clicks and
 * impressions to a BoxAdListener. showTips only counts if it is set before the view is first
 * attached. Attaching fires onImpression once and, when tips are on, starts a cycle on the main
 * thread in which showTipsTask shows the label and schedules both hideTipsTask and itself. release
 * cancels both tasks, which stops the cycle.
 */
package com.cmcm.picks.internal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.picks.BoxAdListener;

/**
 * The gift box: its image and, when tips are on, a tips label shown for the showing time every
 * interval. Both are clickable.
 */
public class BoxTipsView extends FrameLayout {

    private final BoxAdListener listener;
    private final ImageView imageView;
    private final TextView tipsView;
    /**
     * Bound to the main looper, so the tasks touch the views on the UI thread no matter who posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showTips;
    private String mTipsContent;
    /**
     * Seconds. With the defaults of 10 and 12, the label is visible for 10 s, hidden for 2 s, then
     * shown again, and each show fires onTipsImpression.
     */
    private int tipsShowingTime = 10;
    private int tipsShowIntervalTime = 12;
    private boolean impressed;

    private final Runnable showTipsTask = new Runnable() {
        @Override
        public void run() {
            tipsView.setText(mTipsContent);
            tipsView.setVisibility(View.VISIBLE);
            listener.onTipsImpression();
            // Both delays are computed from the fields on every run, so a setter change takes
            // effect at the next show. If the showing time is 15 and the interval is 12, the hide
            // posted at 0 s lands at 15 s, 3 s after the label was shown again at 12 s.
            handler.postDelayed(hideTipsTask, tipsShowingTime * 1000L);
            handler.postDelayed(this, tipsShowIntervalTime * 1000L);
        }
    };

    private final Runnable hideTipsTask = new Runnable() {
        @Override
        public void run() {
            tipsView.setVisibility(View.GONE);
        }
    };

    public BoxTipsView(Context context, BoxAdListener listener) {
        super(context);
        this.listener = listener;
        imageView = new ImageView(context);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BoxTipsView.this.listener.onClickView();
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setBackgroundColor(0xE0303030);
        tipsView.setVisibility(View.GONE);
        tipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BoxTipsView.this.listener.onClickTips();
            }
        });
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setmTipsContent(String tipsContent) {
        this.mTipsContent = tipsContent;
    }

    public void setTipsShowingTime(int seconds) {
        this.tipsShowingTime = seconds;
    }

    public void setTipsShowIntervalTime(int seconds) {
        this.tipsShowIntervalTime = seconds;
    }

    /**
     * Shows a Bitmap as the gift box; anything else is refused with false.
     */
    public boolean loadContent(Object content) {
        if (!(content instanceof Bitmap)) {
            return false;
        }
        imageView.setImageBitmap((Bitmap) content);
        return true;
    }

    public void updateContent(Object content) {
        // The result is dropped, so a non-Bitmap leaves the current image in place.
        loadContent(content);
    }

    /**
     * The first time the box is on screen: the impression, then the tips start.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag keeps a detach and reattach from repeating the impression or starting a second
        // tips cycle.
        if (!impressed) {
            impressed = true;
            listener.onImpression();
            if (showTips) {
                handler.post(showTipsTask);
            }
        }
    }

    public void release() {
        // Without these removals, showTipsTask keeps reposting itself after the view is gone.
        handler.removeCallbacks(showTipsTask);
        handler.removeCallbacks(hideTipsTask);
    }
}
