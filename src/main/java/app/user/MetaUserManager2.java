/*
 * Wraps two user endpoints. registerUser posts a partner user id and, when the reply is usable,
 * caches the returned user and that id; requestUserValue posts an optional time range and reports
 * a value that is never negative. Each method builds a JSONObject, wraps it in an OkHttp body with
 * ConfigStore's JSON media type and enqueues a call obtained from MetaApiManager, so results
 * arrive asynchronously. When a callback is given, each outcome reaches it exactly once; a null
 * callback only skips notification, and caching still happens.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;

import cache.CacheManager;
import app.config.ConfigStore;
import bs.meta.MetaApiManager;
import app.log.Logger2;

import com.app.meta.sdk.api.user.MetaUser;
import com.app.meta.sdk.api.user.MetaUserValue;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MetaUserManager2 {
    private static final String TAG = "AppMetaUserManagerImpl";

    public static void registerUser(Context context, String partnerUserId, RegisterCallback callback) {
        // If put fails, the error is logged and the request still goes out with whatever the
        // object holds.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("partner_user_id", partnerUserId);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.info(TAG, "registerUser: request: " + requestBody.toString());

        RequestBody body = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, requestBody.toString());
        MetaApiManager.getInstance().getStatsApi().setUserId(body).enqueue(new Callback<UserResponse>() {

            // Builds a fresh UserResponse with the given code and message, so failures reach the
            // callback as the same type as success.
            private void notifyFailure(RegisterCallback callback, int code, String message) {
                if (callback != null) {
                    UserResponse defaultResponse = UserResponse.create();
                    defaultResponse.setCode(code);
                    defaultResponse.setMessage(message);
                    callback.onFinish(defaultResponse);
                }
            }

            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Logger2.info(TAG, "registerUser: onResponse: " + response.body());

                UserResponse userResponse = response.body();
                // Success needs a body, code 0, a MetaUser and a non-empty user id; each missing
                // piece reports a failure that appends its own suffix to the server message.
                if (userResponse != null) {
                    MetaUser user = userResponse.isSuccess() ? userResponse.getData() : null;
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getUserId())) {
                            // Both values are cached before the callback fires, so a callback that
                            // reads the cache sees the new user.
                            CacheManager.INSTANCE.saveMetaUserResponse(context, userResponse);
                            CacheManager.INSTANCE.savePartnerUserId(context, partnerUserId);
                            if (callback != null) {
                                callback.onFinish(userResponse);
                            }
                        } else {
                            notifyFailure(callback, userResponse.getCode(), userResponse.getMessage() + ", AppMeta UserId is empty");
                        }
                    } else {
                        notifyFailure(callback, userResponse.getCode(), userResponse.getMessage() + ", AppMetaUser is null");
                    }
                } else {
                    // With no body, the HTTP status code and reason phrase are used instead.
                    notifyFailure(callback, response.code(), response.message() + ", AppMetaUserResponse is null");
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Logger2.error(TAG, "registerUser: onFailure");

                t.printStackTrace();
                if (callback != null) {
                    // The code keeps its default of -1, so isSuccess on this response is false.
                    UserResponse defaultResponse = UserResponse.create();
                    defaultResponse.setMessage(t.getMessage());
                    callback.onFinish(defaultResponse);
                }
            }
        });
    }

    /**
     * Receives the registration outcome, either the server response or a failure built locally.
     */
    public interface RegisterCallback {
        void onFinish(UserResponse response);
    }

    public static void requestUserValue(Context context, long startTime, long endTime, UserValueCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // Each bound is sent only when it is positive; with both at 0, an empty JSON object is
            // posted.
            if (startTime > 0L) {
                params.put("start_time", startTime);
            }
            if (endTime > 0L) {
                params.put("endTime", endTime);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.info(TAG, "requestUserValue: request: " + params.toString());

        RequestBody body = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, params.toString());
        MetaApiManager.getInstance().getStatsApi().getUserValue(body).enqueue(new Callback<UserValueResponse>() {

            // Passes -1 to onFail as the code, whatever code it is given.
            private void notifyFailure(UserValueCallback callback, int code, String message) {
                if (callback != null) {
                    callback.onFail(-1, message);
                }
            }

            @Override
            public void onFailure(Call<UserValueResponse> call, Throwable t) {
                Logger2.info(TAG, "requestUserValue: onFailure");

                t.printStackTrace();
                notifyFailure(callback, -1, t.getMessage());
            }

            @Override
            public void onResponse(Call<UserValueResponse> call, Response<UserValueResponse> response) {
                Logger2.info(TAG, "requestUserValue: onResponse");

                UserValueResponse valueResponse = response.body();
                if (valueResponse != null) {
                    Logger2.info(TAG, "requestUserValue, valueResponse is: " + valueResponse);
                    if (valueResponse.isSuccess()) {
                        MetaUserValue value = valueResponse.getData();
                        if (value != null) {
                            float v = value.getValue();
                            // Negative values are clamped, so -3.5 is reported as 0.
                            if (v < 0L) {
                                v = 0L;
                            }
                            if (callback != null) {
                                callback.onSuccess(v);
                            }
                        } else {
                            Logger2.error(TAG, "requestUserValue, value is null");
                            notifyFailure(callback, valueResponse.getCode(), "MetaUserValue is fail");
                        }
                    } else {
                        Logger2.error(TAG, "requestUserValue, valueResponse is fail");
                        notifyFailure(callback, valueResponse.getCode(), "MetaUserValueResponse is fail");
                    }
                } else {
                    Logger2.error(TAG, "requestUserValue, valueResponse is null");
                    notifyFailure(callback, response.code(), "response.body() is null");
                }
            }
        });
    }

    /**
     * onSuccess receives a value of at least 0; onFail receives -1 and a message.
     */
    public interface UserValueCallback {
        void onSuccess(float value);
        void onFail(int code, String message);
    }
}
