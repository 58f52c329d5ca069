/*
 * Fills the inherited content view with the ad's image or video and drives the inherited
 * countdown, turning its callback into skip or end-of-impression events. The setters are read
 * later: type and sign by loadContent, and duration and number visibility on first attach, so they
 * need to be called before those steps. loadContent builds the views at once, but an image is
 * fetched on a worker thread and set on the main thread. The view registers itself as its
 * CountdownListener, so the countdown's callback arrives at onAdShiped.
 */
package com.cmcm.picks.internal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.cmcm.adsdk.R;
import com.cmcm.picks.AdEventListener;
import com.cmcm.picks.CountdownListener;
import com.cmcm.picks.SplashAd;
import com.cmcm.picks.SplashCountdownView;
import com.cmcm.picks.internal.data.AdData;
import com.cmcm.picks.internal.data.RequestOptions;
import com.cmcm.picks.internal.data.VideoInfo;
import com.cmcm.util.LogHelper;
import com.cmcm.util.NetworkUtils;
import com.cmcm.util.ThreadHelper;

import java.io.IOException;

/**
 * The splash: the ad's image or video in the content view, with the countdown and the skip
 * label above it.
 */
public class SplashView extends SplashCountdownView implements CountdownListener {

    private final AdEventListener listener;
    /**
     * A five-second countdown unless setShowMills changes it.
     */
    private int showSeconds = 5;
    /**
     * Any type other than TYPE_VIDEO takes the image branch of loadContent.
     */
    private int type = SplashAd.TYPE_IMAGE;
    private boolean showSpreadSign;
    private boolean showCountDownTime;
    private boolean impressed;

    public SplashView(Context context, AdEventListener listener) {
        super(context, null);
        this.listener = listener;
        setListener(this);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashView.this.listener.onClickView();
            }
        });
    }

    /**
     * Seconds on screen.
     */
    public void setShowMills(int seconds) {
        this.showSeconds = seconds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShowSpreadSign(boolean showSpreadSign) {
        this.showSpreadSign = showSpreadSign;
    }

    public void setShowCountDownTime(boolean showCountDownTime) {
        this.showCountDownTime = showCountDownTime;
    }

    /**
     * Puts the ad's image (TYPE_IMAGE) or video (TYPE_VIDEO) into the content view; false when
     * the data is no ad or the ad has nothing of that type.
     */
    public boolean loadContent(Object data) {
        if (!(data instanceof AdData)) {
            return false;
        }
        AdData ad = (AdData) data;
        RelativeLayout.LayoutParams fill = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if (type == SplashAd.TYPE_VIDEO) {
            VideoInfo video = ad.getVideoInfo();
            if (video == null || TextUtils.isEmpty(video.getUrl())) {
                return false;
            }
            VideoView videoView = new VideoView(getContext());
            videoView.setVideoURI(Uri.parse(video.getUrl()));
            // Playback starts as soon as the content is loaded, before the view is attached or the
            // impression is sent.
            videoView.start();
            contentView.addView(videoView, fill);
        } else {
            if (TextUtils.isEmpty(ad.getImageUrl())) {
                return false;
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image view is added empty and only filled when the fetch returns, so the content
            // area stays blank until then.
            contentView.addView(imageView, fill);
            loadImage(imageView, ad.getImageUrl());
        }
        if (showSpreadSign) {
            ImageView sign = new ImageView(getContext());
            sign.setImageResource(R.drawable.splash_spread_sign_en);
            RelativeLayout.LayoutParams corner = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Only the bottom is aligned, so the sign sits in RelativeLayout's default left
            // position along the bottom edge.
            corner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentView.addView(sign, corner);
        }
        return true;
    }

    private void loadImage(final ImageView imageView, final String url) {
        ThreadHelper.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = NetworkUtils.fetchBitmap(url, RequestOptions.getDefault().getTimeoutMillis());
                    // ImageView must be updated on the UI thread, hence the hop back. The captured
                    // view may already be detached by the time this runs.
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    // loadContent has already returned true, so a failed image is only logged and
                    // never reaches the listener.
                    LogHelper.debug("SplashView", "image not loaded: " + e);
                }
            }
        });
    }

    /**
     * The first time the splash is on screen: the impression, then the countdown starts.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the first attach sends the impression and starts the countdown.
        if (!impressed) {
            impressed = true;
            listener.onImpression();
            // The countdown starts from showSeconds; with the default it counts down from 5.
            setCountdown(showSeconds);
            startCountdown();
            // The countdown still runs when its number and separator are hidden.
            if (!showCountDownTime) {
                numberText.setVisibility(View.GONE);
                verticalLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A countdown still running means the skip label was clicked.
     */
    @Override
    public void onAdShiped() {
        if (getCountdown() > 0) {
            stopCountdown();
            listener.onClickSkip();
        } else {
            // A countdown that has reached zero means the splash ran its full time.
            listener.onEndImpression();
        }
    }
}
