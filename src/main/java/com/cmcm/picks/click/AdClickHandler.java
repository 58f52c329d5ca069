package com.cmcm.picks.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.picks.internal.data.AdData;
import com.cmcm.utils.ReportUtils;

import java.util.Map;

/**
 * Handles a click on an ad: sends the click report, then opens the ad's landing page.
 */
public class AdClickHandler {

    /**
     * extra and extras go into the click report; source names the caller and is not sent.
     */
    public static void handleClick(Context context, String posid, AdData ad, String extra, Map extras, String source) {
        // The click is reported even when ad is null or has no landing URL and nothing opens.
        ReportUtils.reportWithExtras("click", ad, posid, extra, extras);
        String url = ad != null ? ad.getLandingUrl() : null;
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets startActivity work when context is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
