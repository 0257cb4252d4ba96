/*
 * Builds signed device-check requests and reports their outcome to an AegisSDK.AegisListener.
 * initSdk and refreshDeviceStatus each gather a fingerprint map from InfoGenerator, add
 * environment checks through collectSecurityInfo, and build two JSON objects: a signing copy with
 * device info sorted by key, hashed through HashUtil.md5 with the sign key prefixed, and the sent
 * body carrying the unsorted info plus that sign. registerDevice and requestDeviceStatus post the
 * body through the shared AegisApiClient service and hand a non-null callback one
 * AegisInfoResponse, using negative codes for local failures. The static retryCount and retryTimer
 * are shared across initSdk calls and drive delayed re-registration.
 */
package aegis.device;

import android.content.Context;
import android.text.TextUtils;

import aegis.env.EnvDetector;
import aegis.env.HavocDetector;
import aegis.env.InstallerDetector;
import aegis.identity.SmIdGenerator;
import aegis.model.AegisInfo;
import aegis.model.AegisInfoCallback;
import aegis.model.AegisInfoResponse;
import aegis.net.NetConstants;
import app.util3.AegisLog;
import app.util3.AppUtil;
import app.util3.DeviceCache;
import app.util3.DeviceInfo;
import app.util3.HashUtil;

import com.aegis.sdk_oversea.api.AegisSDK;
import com.meta.fraud.sdk.util.InfoGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AegisRequest {
    private static final String TAG = "AegisRequestImpl";

    /**
     * Number of delayed retries scheduled in the current initSdk chain; it returns to 0 when the
     * chain ends, whether by giving up or by a result that is not retried.
     */
    private static int retryCount = 0;
    /**
     * Created on the first retry and kept until cancelRetryTimer, so every retry in a chain runs
     * on the same Timer.
     */
    private static Timer retryTimer;

    /**
     * Posts the prepared JSON to the registration endpoint asynchronously, so this returns before
     * the result arrives; a non-null listener gets exactly one AegisInfoResponse.
     */
    private static void registerDevice(String requestBody, final AegisInfoCallback listener) {
        AegisLog.logDebug(TAG, "InitAegisSDK, requestBody: " + requestBody);
        final RequestBody body = RequestBody.create(NetConstants.MEDIA_TYPE, requestBody);
        AegisApi service = AegisApiClient.getInstance().getService();
        if (service != null) {
            service.registerDevice(body).enqueue(new Callback<AegisInfoResponse>() {
                @Override
                public void onResponse(Call<AegisInfoResponse> call, Response<AegisInfoResponse> response) {
                    AegisInfoResponse aegisInfoResponse = response.body();
                    AegisLog.logDebug(TAG, "InitAegisSDK, onResponse: " + aegisInfoResponse);
                    if (listener != null) {
                        if (aegisInfoResponse != null) {
                            listener.onResult(aegisInfoResponse);
                        } else {
                            AegisLog.logMessage(TAG, "InitAegisSDK: onResponse: AegisInfoResponse is null");
                            AegisInfoResponse errorResponse = AegisInfoResponse.create();
                            errorResponse.setCode(response.code());
                            errorResponse.setMessage(response.message() + ", AegisInfoResponse is null");
                            listener.onResult(errorResponse);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AegisInfoResponse> call, Throwable t) {
                    AegisLog.logMessage(TAG, "InitAegisSDK: onFailure");
                    t.printStackTrace();

                    if (listener != null) {
                        AegisInfoResponse errorResponse = AegisInfoResponse.create();
                        errorResponse.setCode(-200);
                        errorResponse.setMessage(t.getClass().getSimpleName() + ", " + t.getMessage());
                        listener.onResult(errorResponse);
                    }
                }
            });
        } else {
            // getService returns null until AegisApiClient.init has run, which surfaces here as
            // code -100 without any network call.
            if (listener != null) {
                AegisLog.logMessage(TAG, "registerAegisDevicesImpl: service is null");
                AegisInfoResponse errorResponse = AegisInfoResponse.create();
                errorResponse.setCode(-100);
                errorResponse.setMessage("Aegis Service is null");
                listener.onResult(errorResponse);
            }
        }
    }

    /**
     * Schedules one more registration attempt 5 seconds out, or ends the chain with code -201
     * after too many attempts.
     */
    private static void retryInit(final String requestBody, final AegisInfoCallback listener) {
        // The counter is checked before it is raised, so calls seeing 0 through 5 each schedule a
        // retry: six retries at most, and the seventh call reports -201.
        if (retryCount > 5) {
            AegisLog.logMessage(TAG, "RetryInitAegis count > 5");
            if (listener != null) {
                AegisInfoResponse errorResponse = AegisInfoResponse.create();
                errorResponse.setCode(-201);
                errorResponse.setMessage("Max retries reached");
                listener.onResult(errorResponse);
            }
            // Reset so a later initSdk starts a fresh chain; the timer is cancelled since nothing
            // more will be scheduled on it.
            retryCount = 0;
            cancelRetryTimer();
            return;
        }
        retryCount++;
        AegisLog.logMessage(TAG, "Retry count: " + retryCount);
        if (retryTimer == null) {
            retryTimer = new Timer();
        }
        // Runs on the Timer's background thread after 5000 ms and resends the identical body, so
        // the retried request carries the first attempt's ts and sign.
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AegisLog.logDebug(TAG, "do Retry");
                registerDevice(requestBody, listener);
            }
        }, 5 * 1000);
    }

    /**
     * Registers the device: validates inputs, builds and signs the body, then posts it. A null
     * context gives -102 and an empty sign key -101; the listener gets onSuccess only for server
     * code 0. When retry is true, a -200 result carrying AegisInfo is resent through retryInit
     * instead of being reported.
     */
    public static void initSdk(Context context, String aegisSignKey, String mediaSource, final boolean retry, final AegisSDK.AegisListener listener) {
        if (context == null) {
            if (listener != null) {
                listener.onFail(-102, "Context is null!", "", "");
            }
            return;
        }
        if (TextUtils.isEmpty(aegisSignKey)) {
            if (listener != null) {
                listener.onFail(-101, "Aegis sign key is empty!", "", "");
            }
            return;
        }

        // Declared final outside the try so the anonymous callback below can resend
        // json.toString() on a retry.
        final JSONObject json = new JSONObject();
        final JSONObject signJson = new JSONObject();
        try {
            // collectSecurityInfo writes into this map, so an unmodifiable map would throw
            // UnsupportedOperationException, caught below and reported as -101.
            Map<String, Object> fpData = InfoGenerator.generateFPInfo(context);

            collectSecurityInfo(context, fpData);

            // The sent device_info copies the map in its own iteration order; only the signing
            // copy below is sorted.
            JSONObject originDeviceInfo = new JSONObject();
            for (Map.Entry<String, Object> entry : fpData.entrySet()) {
                originDeviceInfo.put(entry.getKey(), entry.getValue());
            }
            AegisLog.logDebug(TAG, "originDeviceInfo: " + originDeviceInfo);

            // The signature is computed over the device info sorted by key
            List<Map.Entry<String, Object>> list = new ArrayList<Map.Entry<String, Object>>(fpData.entrySet());

            // String.compareTo orders by UTF-16 code units, so uppercase keys sort before
            // lowercase and "adb_debug" precedes "emulator"; map keys are unique, so no ties
            // arise.
            Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
                public int compare(Map.Entry<String, Object> entry1, Map.Entry<String, Object> entry2) {
                    return entry1.getKey().compareTo((entry2.getKey()));
                }
            });

            JSONObject sortedDeviceInfo = new JSONObject();
            for (Map.Entry<String, Object> entry : list) {
                sortedDeviceInfo.put(entry.getKey(), entry.getValue());
            }

            long ts = System.currentTimeMillis();
            String androidId = DeviceInfo.getAndroidId(context);
            int appVersion = AppUtil.getVersionCode(context);
            String smId = DeviceCache.instance.getSmId(context);

            // An sm_id is generated once and persisted through DeviceCache, so later registrations
            // and refreshDeviceStatus send the same value.
            if (TextUtils.isEmpty(smId)) {
                smId = SmIdGenerator.generate();
                DeviceCache.instance.setSmId(context, smId);
            }

            AegisLog.logDebug(TAG, "sortedDeviceInfo: " + sortedDeviceInfo);

            // org.json's put with a null value removes the key, so a null mediaSource drops
            // media_source from both objects and from the signed text.
            signJson.put("android_id", androidId);
            signJson.put("app_version", appVersion);
            signJson.put("device_info", sortedDeviceInfo);
            signJson.put("media_source", mediaSource);
            signJson.put("sm_id", smId);
            signJson.put("ts", ts);

            // The sign key is prepended to the compact JSON text with no separator before hashing;
            // changing any key, value or key order in signJson changes the sign.
            String sign = HashUtil.md5(aegisSignKey + signJson.toString());

            json.put("android_id", androidId);
            json.put("app_version", appVersion);
            // The body repeats every signed field with the same values, except that device_info is
            // the unsorted copy, and adds sign itself.
            json.put("device_info", originDeviceInfo);
            json.put("media_source", mediaSource);
            json.put("sign", sign);
            json.put("sm_id", smId);
            json.put("ts", ts);

        } catch (Exception | Error e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail(-101, "PrepareRequestBody Exception: " + e.getMessage(), "", "");
            }
            return;
        }

        // This callback object is the one retryInit passes on, so every retried attempt reports
        // back here and may retry again.
        registerDevice(json.toString(), new AegisInfoCallback() {
            @Override
            public void onResult(AegisInfoResponse response) {
                int code = response.getCode();
                String message = response.getMessage();
                AegisLog.logDebug(TAG, "code: " + code + ", msg: " + message + ", aegisInfo: " + response.getAegisInfo());
                AegisInfo aegisInfo = response.getAegisInfo();
                // This condition is the exact negation of the retry branch below, so the counter
                // and timer are cleared whenever this result ends the chain.
                if (listener == null || aegisInfo == null || code != -200 || !retry) {
                    retryCount = 0;
                    cancelRetryTimer();
                }
                if (listener != null) {
                    if (aegisInfo != null) {
                        // Retry needs code -200, AegisInfo present and retry enabled; with retry
                        // false the same result goes to onFail.
                        if (code == -200) {
                            if (retry) {
                                retryInit(json.toString(), this);
                            } else {
                                listener.onFail(code, response.getMessage(), aegisInfo.getFailReason(), aegisInfo.getFailDetail());
                            }
                        } else if (code == 0) {
                            listener.onSuccess(code, response.getAegisInfo().getResult());
                        } else {
                            listener.onFail(code, response.getMessage(), aegisInfo.getFailReason(), aegisInfo.getFailDetail());
                        }
                    } else {
                        // Any response without AegisInfo, whatever its code, reaches onFail with
                        // empty reason and detail.
                        listener.onFail(code, message, "", "");
                    }
                }
            }
        });
    }

    /**
     * Same flow as registerDevice against the device info endpoint, with the same codes: HTTP
     * status for a null body, -200 for a failed call, -100 when no service exists.
     */
    private static void requestDeviceStatus(String requestBody, final AegisInfoCallback listener) {
        AegisLog.logDebug(TAG, "refreshDeviceStatusImpl, requestBody: " + requestBody);
        final RequestBody body = RequestBody.create(NetConstants.MEDIA_TYPE, requestBody);
        AegisApi service = AegisApiClient.getInstance().getService();
        if (service != null) {
            service.getDeviceInfo(body).enqueue(new Callback<AegisInfoResponse>() {
                @Override
                public void onResponse(Call<AegisInfoResponse> call, Response<AegisInfoResponse> response) {
                    AegisInfoResponse aegisInfoResponse = response.body();
                    AegisLog.logDebug(TAG, "refreshDeviceStatusImpl, onResponse: " + aegisInfoResponse);
                    if (listener != null) {
                        if (aegisInfoResponse != null) {
                            listener.onResult(aegisInfoResponse);
                        } else {
                            AegisLog.logMessage(TAG, "refreshDeviceStatusImpl: onResponse: AegisInfoResponse is null");
                            AegisInfoResponse errorResponse = AegisInfoResponse.create();
                            errorResponse.setCode(response.code());
                            errorResponse.setMessage(response.message() + ", AegisInfoResponse is null");
                            listener.onResult(errorResponse);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AegisInfoResponse> call, Throwable t) {
                    AegisLog.logMessage(TAG, "refreshDeviceStatusImpl: onFailure");
                    t.printStackTrace();

                    if (listener != null) {
                        AegisInfoResponse errorResponse = AegisInfoResponse.create();
                        errorResponse.setCode(-200);
                        errorResponse.setMessage(t.getClass().getSimpleName() + ", " + t.getMessage());
                        listener.onResult(errorResponse);
                    }
                }
            });
        } else {
            if (listener != null) {
                AegisLog.logMessage(TAG, "refreshDeviceStatusImpl: service is null");
                AegisInfoResponse errorResponse = AegisInfoResponse.create();
                errorResponse.setCode(-100);
                errorResponse.setMessage("Aegis Service is null");
                listener.onResult(errorResponse);
            }
        }
    }

    /**
     * Refreshes status for a known device. The two integrity values join the fingerprint as gg_cts
     * and gg_basic, so they are signed too. The sign key and media source come from AegisSDK's
     * stored InitConfig, and device_id replaces android_id. Results go straight to the listener:
     * success only for code 0, with no retry.
     */
    public static void refreshDeviceStatus(Context context, int ggCts, int basicIntegrity, final AegisSDK.AegisListener listener) {

        final JSONObject json = new JSONObject();
        final JSONObject signJson = new JSONObject();
        try {
            Map<String, Object> fpData = InfoGenerator.generateFPInfo(context);
            fpData.put("gg_cts", ggCts);
            fpData.put("gg_basic", basicIntegrity);

            collectSecurityInfo(context, fpData);

            JSONObject originDeviceInfo = new JSONObject();
            for (Map.Entry<String, Object> entry : fpData.entrySet()) {
                originDeviceInfo.put(entry.getKey(), entry.getValue());
            }
            AegisLog.logDebug(TAG, "originDeviceInfo: " + originDeviceInfo);

            // The signature is computed over the device info sorted by key
            List<Map.Entry<String, Object>> list = new ArrayList<Map.Entry<String, Object>>(fpData.entrySet());

            Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
                public int compare(Map.Entry<String, Object> entry1, Map.Entry<String, Object> entry2) {
                    return entry1.getKey().compareTo((entry2.getKey()));
                }
            });

            JSONObject sortedDeviceInfo = new JSONObject();
            for (Map.Entry<String, Object> entry : list) {
                sortedDeviceInfo.put(entry.getKey(), entry.getValue());
            }

            long ts = System.currentTimeMillis();
            int appVersion = AppUtil.getVersionCode(context);
            String smId = DeviceCache.instance.getSmId(context);
            if (TextUtils.isEmpty(smId)) {
                smId = SmIdGenerator.generate();
                DeviceCache.instance.setSmId(context, smId);
            }
            // The cached id is preferred; AegisSDK.getAegisId is consulted only when the cache is
            // empty.
            String deviceId = DeviceCache.instance.getAegisId(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = AegisSDK.getInstance().getAegisId(context);
            }
            // A null InitConfig throws NullPointerException here, which the catch turns into -101.
            String mediaSource = AegisSDK.getInstance().getInitConfig().getMediaSource();

            AegisLog.logDebug(TAG, "sortedDeviceInfo: " + sortedDeviceInfo);

            signJson.put("app_version", appVersion);
            signJson.put("device_id", deviceId);
            signJson.put("device_info", sortedDeviceInfo);
            signJson.put("media_source", mediaSource);
            signJson.put("sm_id", smId);
            signJson.put("ts", ts);

            String sign = HashUtil.md5(AegisSDK.getInstance().getInitConfig().getAegisSignKey() + signJson.toString());

            json.put("app_version", appVersion);
            json.put("device_id", deviceId);
            json.put("device_info", originDeviceInfo);
            json.put("media_source", mediaSource);
            json.put("sign", sign);
            json.put("sm_id", smId);
            json.put("ts", ts);

        } catch (Exception | Error e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail(-101, "PrepareRequestBody Exception: " + e.getMessage(), "", "");
            }
            return;
        }

        // Unlike initSdk, this result handling never touches retryCount or retryTimer.
        requestDeviceStatus(json.toString(), new AegisInfoCallback() {
            @Override
            public void onResult(AegisInfoResponse response) {
                int code = response.getCode();
                String message = response.getMessage();
                AegisLog.logDebug(TAG, "code: " + code + ", msg: " + message + ", aegisInfo" + response.getAegisInfo());
                AegisInfo aegisInfo = response.getAegisInfo();
                if (listener != null) {
                    if (aegisInfo != null) {
                        if (code == 0) {
                            listener.onSuccess(0, response.getAegisInfo().getResult());
                        } else {
                            listener.onFail(code, response.getMessage(), aegisInfo.getFailReason(), aegisInfo.getFailDetail());
                        }
                    } else {
                        listener.onFail(code, message, "", "");
                    }
                }
            }
        });
    }

    /**
     * Adds eleven environment keys, replacing any same-named key InfoGenerator produced since
     * Map.put overwrites. Both callers run it before copying and sorting, so these values are
     * covered by the sign.
     */
    private static void collectSecurityInfo(Context context, Map<String, Object> dataMap) {
        dataMap.put("installer", InstallerDetector.getInstaller(context));
        dataMap.put("vpn", EnvDetector.checkVpn(context));
        dataMap.put("proxy", EnvDetector.checkProxy());
        dataMap.put("hooked", EnvDetector.checkHooked(context));
        dataMap.put("root", EnvDetector.checkRoot());
        dataMap.put("xposed", EnvDetector.checkXposed());
        dataMap.put("emulator", EnvDetector.checkEmulator(context));
        dataMap.put("virtual", EnvDetector.checkVirtual(context));
        dataMap.put("adb_debug", EnvDetector.checkAdbDebug(context));
        dataMap.put("havoc", HavocDetector.detect(context));
        dataMap.put("language", DeviceInfo.getLanguage2(context));
    }

    /**
     * Nulling the field matters: a cancelled Timer rejects schedule with IllegalStateException, so
     * retryInit must then create a new one.
     */
    private static void cancelRetryTimer() {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }
}
