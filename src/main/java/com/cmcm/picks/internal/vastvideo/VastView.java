/*
 * Plays a model's media file from the local path VastCache gives for its URL, starting playback as
 * soon as the view is built.
 */
package com.cmcm.picks.internal.vastvideo;

import android.content.Context;
import android.widget.VideoView;

import com.cmcm.picks.internal.vastvideo.cache.VastCache;

/**
 * Plays the downloaded video of a VAST model.
 */
public class VastView extends VideoView {

    public VastView(Context context, VastModel model, VastViewOptions options) {
        super(context);
        setVideoPath(VastCache.getPath(model.getMediaFileUrl(context)));
        start();
    }
}
