/*
 * Sends a dislike report for an ad in the background. report moves the work off the caller's
 * thread, builds the report URL from the chosen filter id and the bid, and issues a GET with the
 * headers from AdRequestUtils.getAesHeaders, logging only failures.
 */
package com.obtador.tax.core.feedback;

import android.content.Context;
import android.text.TextUtils;

import app.adrequest.AdRequestUtils;
import app.log2.SdkLog;
import app.util2.ThreadUtils;

import com.obtador.tax.http.HttpRequests;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.util.HashMap;
import java.util.Map;

public class DislikeReporter {
    /**
     * filterId is the id of the leaf feedback option the user picked. Nothing is sent when
     * buildReportUrl gives an empty or null URL, and success is not passed back to the caller.
     */
    public static void report(final Context context, final int filterId, final Bid bid) {
        ThreadUtils.postBackground(new Runnable() {
            @Override
            public void run() {
                final String dislikeReportUrl = buildReportUrl(context, filterId, bid);
                if (!TextUtils.isEmpty(dislikeReportUrl)) {

                    HttpRequests.get(dislikeReportUrl,
                            AdRequestUtils.getAesHeaders(),
                            new HttpRequests.FailureCallback() {
                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                    SdkLog.verboseIfDebug("nath", "send dislike result code : [" + errorCode
                                            + "], msg : " + errorMsg + " , url : " + dislikeReportUrl);
                                }
                            });
                }
            }
        });
    }

    /**
     * An empty prefix returns null, which report treats as nothing to send. Otherwise filter_id is
     * put into the replacement map, which is passed to AdRequestUtils.buildUrl along with the bid.
     */
    private static String buildReportUrl(Context context, int filterId, Bid bid) {
        String urlPrefix = null;
        if (TextUtils.isEmpty(urlPrefix)) {
            return null;
        }
        Map<String, Object> replaceStrs = new HashMap<String, Object>();
        replaceStrs.put("filter_id", filterId);
        return AdRequestUtils.buildUrl(context, urlPrefix, AdRequestUtils.getAesHeaders(), replaceStrs, true, bid);
    }
}
