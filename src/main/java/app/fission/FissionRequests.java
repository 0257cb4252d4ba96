/*
 * Sends signed requests to the fission endpoints through FissionUtil and hands each raw response
 * to a listener, which converts it for the caller's callback. Each request method first gets its
 * URL from FissionUrls and the fission key from PriraTo. If either is empty, it fails the callback
 * with -1 at once, on the calling thread, and sends nothing. The current user id is always put
 * into the parameters, and optional paging or filter values are added only when they are set.
 */
package app.fission;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.http.FissionUtil;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.RedPacketRecords;
import com.prirato.sect.bean.SectInfo;

import java.util.HashMap;

public class FissionRequests {
    /**
     * Uses the application context held by PriraTo, not one passed in by the caller.
     */
    public static String getCustomDomain() {
        return CommonHelper.getCustomDomain(PriraTo.getContext(), StringFog.decrypt(""));
    }

    public static void requestApprentices(Context context, int role, int page, int pageSize, CommonCallback<ApprenticeList> callback) {
        String url = FissionUrls.getApprenticesUrl();
        String key = PriraTo.getFissionKey();
        // The key is checked for presence here but is not added to the parameters.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            callback.onFailed(-1, StringFog.decrypt(""));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(""), PriraTo.getUserId());
        params.put(StringFog.decrypt(""), "" + role);
        // A page of 0 is sent, and only a negative page leaves the parameter out. pageSize must be
        // above 0 to be sent. For example, page=0 and pageSize=0 send the user id, role and page,
        // but no page size.
        if (page >= 0) {
            params.put(StringFog.decrypt(""), "" + page);
        }
        if (pageSize > 0) {
            params.put(StringFog.decrypt(""), "" + pageSize);
        }
        // The parameter map is signed with the given context before sending. The listener then
        // parses the response and calls the callback.
        FissionUtil.requestFission(url, null,
                FissionUtil.buildParametersWithSigned(context, params),
                new ApprenticesListener(callback));
    }

    public static void requestRedPacketRecords(Context context, int page, int pageSize, CommonCallback<RedPacketRecords> callback) {
        String url = FissionUrls.getRedPacketRecordsUrl();
        String key = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            callback.onFailed(-1, StringFog.decrypt(""));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(""), PriraTo.getUserId());
        // Same paging rules as requestApprentices: page at 0 or above is sent, and pageSize only
        // when positive.
        if (page >= 0) {
            params.put(StringFog.decrypt(""), "" + page);
        }
        if (pageSize > 0) {
            params.put(StringFog.decrypt(""), "" + pageSize);
        }
         FissionUtil.requestFission(url, null,
                FissionUtil.buildParametersWithSigned(context, params),
                new RedPacketRecordsListener(callback));
    }

    public static void requestSectInfo(Context context, CommonCallback<SectInfo> callback) {
        String url = FissionUrls.getSectInfoUrl();
        String key = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            callback.onFailed(-1, StringFog.decrypt(""));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(""), PriraTo.getUserId());
        // No paging here; the signed parameters hold only the user id.
        FissionUtil.requestFission(url, null,
                FissionUtil.buildParametersWithSigned(context, params),
                new SectInfoListener(callback));
    }

    public static void requestContribution(Context context, String apprenticeId,CommonCallback<Contribution> callback) {
        String url = FissionUrls.getContributionUrl();
        String key = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            callback.onFailed(-1, StringFog.decrypt(""));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(""), PriraTo.getUserId());
        // A null or empty apprentice id leaves the parameter out, so only the user id is sent.
        if (!TextUtils.isEmpty(apprenticeId)) {
            params.put(StringFog.decrypt(""), apprenticeId);
        }
        FissionUtil.requestFission(url, null,
                FissionUtil.buildParametersWithSigned(context, params),
                new ContributionListener(callback));
    }

}
