/*
 * Sets up install attribution in the main app process and keeps the results in preferences. start
 * initializes the analytics wrapper, AppsFlyer with a conversion listener, a one-time Play install
 * referrer check and the ad SDK. All of this is skipped in other processes. The listener copies
 * utm_userid into the invite live data and stores af_status and media_source, logging an analytics
 * event only when a value differs from the stored one. isOrganic and getMediaSource read the
 * stored results, so they return defaults until the asynchronous callbacks have run.
 */
package app.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.analytics2.Analytics;
import app.model2.UserInfo;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dorbetec.baselib.R;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.livedata.InviteLiveData;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.RegionConfig;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AttributionTracker {

    private static AttributionTracker instance = new AttributionTracker();
    /**
     * An in-memory copy set on every non-empty media_source callback. It stays "unknown" until
     * then and is not restored from preferences on a new launch.
     */
    public static String mediaSource = "unknown";

    public static AttributionTracker getInstance() {
        return instance;
    }

    /**
     * Does nothing outside the main process, so other app processes never initialize these SDKs.
     */
    public void start(Context context) {
        if (isMainProcess(context)) {
            Analytics.getInstance().init(context);
            initAppsFlyer(context);
            checkInstallReferrer(context);
            // 初始化广告
            AdManager.initAdSdk(context);
        }
    }


    /**
     * Matches this pid against the running processes and requires the process name to equal the
     * package name. Any exception, such as a null service or list, makes it return false, and then
     * start does nothing.
     */
    protected boolean isMainProcess(Context context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            final String mainPackageName = context.getPackageName();
            int myPid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == myPid && mainPackageName.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void initAppsFlyer(Context context) {
        AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                DebugLog.log("attribute: " + conversionData);
                if (conversionData != null) {

                    // postValue can be called from any thread. Reusing the current UserInfo keeps
                    // its other fields, and a new one is created only when none is set.
                    if (conversionData.containsKey("utm_userid")) {
                        String utmuserid = conversionData.get("utm_userid").toString();
                        UserInfo tempUserInfo = InviteLiveData.getInstance().getValue();
                        if (tempUserInfo == null) {
                            tempUserInfo = new UserInfo();
                        }
                        tempUserInfo.setUtmUserId(utmuserid);
                        InviteLiveData.getInstance().postValue(tempUserInfo);
                    }
                    if (conversionData.containsKey("af_status")) {
                        String afStatus = null;
                        try {
                            // A non-String value throws a ClassCastException, which is caught and
                            // only logged in debug mode. Because the value is compared with the
                            // stored lowercase value, receiving the same status on every launch
                            // logs no new event.
                            afStatus = (String) conversionData.get("af_status");
                            if (!TextUtils.isEmpty(afStatus)) {
                                afStatus = afStatus.toLowerCase(Locale.getDefault());
                                String prevAfStatus = PrefsUtils.getString("sp_af_status", null);
                                if (!afStatus.equals(prevAfStatus)) {
                                    PrefsUtils.putString("sp_af_status", afStatus);
                                    Analytics.getInstance().logEntryEvent("af_status", "af_attribution", afStatus);
                                }
                            }
                        } catch (Exception e) {
                            if (DebugLog.enabled) {
                                DebugLog.log("err: " + Log.getStackTraceString(e));
                            }
                        }
                        if (DebugLog.enabled) {
                            DebugLog.log("afStatus: " + afStatus);
                        }
                    }
                    if (conversionData.containsKey("media_source")) {
                        // This local variable shadows the static field, hence the class-qualified
                        // assignment below. The static copy is refreshed on every callback, while
                        // the preference and the event change only when the value differs.
                        String mediaSource = null;
                        try {
                            mediaSource = (String) conversionData.get("media_source");
                            if (!TextUtils.isEmpty(mediaSource)) {
                                mediaSource = mediaSource.toLowerCase(Locale.getDefault());
                                AttributionTracker.mediaSource = mediaSource;
                                String prevMediaSource = PrefsUtils.getString("sp_media_source", null);
                                if (!mediaSource.equals(prevMediaSource)) {
                                    PrefsUtils.putString("sp_media_source", mediaSource);
                                    Analytics.getInstance().logEntryEvent("af_media_source", "af_attribution", mediaSource);
                                }
                            }
                        } catch (Exception e) {
                            if (DebugLog.enabled) {
                                DebugLog.log("err: " + Log.getStackTraceString(e));
                            }
                        }
                        if (DebugLog.enabled) {
                            DebugLog.log("mediaSource: " + mediaSource);
                        }
                    }

                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {

            }


            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {


            }

            @Override
            public void onAttributionFailure(String errorMessage) {




            }
        };
        // All settings are applied before init and startTracking, so they are in place when the
        // SDK starts. The dev key comes from a string resource.
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().setDebugLog(true);
        // 0 sets no minimum interval between counted sessions.
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0);
        AppsFlyerLib.getInstance().setAppInviteOneLink("ONELINK_TEMPLATE_ID");
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_id), listener, context);
        AppsFlyerLib.getInstance().startTracking(context);
    }

    /**
     * Install_Referrer 识别
     */


    public void checkInstallReferrer(Context context) {
        // The check runs only while is_organic is empty. onInstallReferrerSetupFinished stores a
        // value for every response code, so after one completed callback the check never repeats.
        // A disconnect before that leaves the value empty, and the check runs again on the next
        // start.
        String isOrganic = PrefsUtils.getString("is_organic", "");
        DebugLog.log("is_organic = " + isOrganic);
        if (TextUtils.isEmpty(isOrganic)) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Defaults to non-organic, and only an OK response whose referrer contains
                    // utm_medium=organic yields organic. Unsupported, unavailable and any other
                    // code, or a RemoteException, store non-organic, so none of these cases is
                    // retried.
                    String newIsOrganic = "non-organic";
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrer = response.getInstallReferrer();
                                if (DebugLog.enabled) {
                                    DebugLog.log("referrer = " + referrer);
                                }
                                if (referrer != null && referrer.length() > 0) {
                                    // indexOf matches the substring anywhere, so the parameter can
                                    // appear at any position in the referrer string.
                                    int idx = referrer.indexOf("utm_medium=organic");
                                    if (idx >= 0) {
                                        newIsOrganic = "organic";
                                    }
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            referrerClient.endConnection();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                            if (DebugLog.enabled) {
                                DebugLog.log("API not available on the current Play Store app");
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection couldn't be established.
                            if (DebugLog.enabled) {
                                DebugLog.log("Connection could not be established");
                            }
                            break;
                    }
                    PrefsUtils.putString("is_organic", newIsOrganic);
                    if (DebugLog.enabled) {
                        DebugLog.log("newIsOrganic = " + newIsOrganic);
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    DebugLog.logWithTag(DebugLog.inviteTag, "onInstallReferrerServiceDisconnected");
                }
            });
        }
    }


    /**
     * Reads preferences rather than the static field. It returns "" until a media_source has been
     * stored, and after that returns the last stored value across launches.
     */
    public static String getMediaSource() {
        return PrefsUtils.getString("sp_media_source", "");
    }

    /**
     * When the region override is enabled, it alone decides. Otherwise only the exact stored value
     * "non-organic" gives false; "" (not yet checked) and "organic" both give true.
     */
    public static boolean isOrganic() {
        if (RegionConfig.enabled) {
            return RegionConfig.flagEnabled;
        } else {
            String isOrganic = PrefsUtils.getString("is_organic", "");
            return !TextUtils.equals(isOrganic, "non-organic");
        }
    }
}
