/*
 * Talks to the offer wall backend. Each request method builds a JSON body, usually keyed by the
 * configured offer wall id, and sends it through the shared Retrofit API. Every outcome (a body, a
 * missing body, a transport failure) becomes one response object passed to the caller's onFinish.
 * Offer wall and advertiser replies are processed on a pooled executor thread and push server
 * times into the shared timeStamp field, which getTimeStamp reads back. Finish reports, UI events
 * and tracking URLs go instead to three lazily created EventReporter instances, all held by one
 * eager singleton reached through getInstance.
 */
package app.offerwall2;

import android.content.Context;
import android.text.TextUtils;

import app.meta.advertiser.AdvertiserCallback;
import app.meta.advertiser.AdvertiserResponse;
import app.meta.callback.ResultCallback;
import app.config.ConfigStore;
import bs.executor.ThreadPoolFactory;
import app.log.Logger2;
import bs.meta.MetaApiManager;
import app.offer.OfferCallback;
import app.offer.OfferResponse;
import app.response.ObjectResponse;

import com.app.meta.sdk.core.event.report.EventReporter;
import com.app.meta.sdk.core.event.report.ReportType;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferRecord;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MetaOfferWallManager2 {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking; the
     * private constructor keeps this the only instance.
     */
    private static final MetaOfferWallManager2 INSTANCE = new MetaOfferWallManager2();

    /**
     * Latest positive server time taken from offer wall or advertiser replies. It is volatile
     * because it is written on executor threads and read from any caller. Zero means no server
     * time has been seen yet.
     */
    private volatile long timeStamp;
    /**
     * The three reporters are created on first use by their synchronized getters and then reused,
     * so read them only through those getters.
     */
    private EventReporter eventReporter;
    private EventReporter finishReporter;
    private EventReporter trackReporter;

    public static MetaOfferWallManager2 getInstance() {
        return INSTANCE;
    }

    private MetaOfferWallManager2() {
    }

    /**
     * Synchronized on the singleton so two threads cannot both see null and create two reporters
     * for the same report type. A new reporter is started with the first caller's context.
     */
    private synchronized EventReporter getFinishReporter(Context context) {
        if (finishReporter == null) {
            finishReporter = new EventReporter(ReportType.Meta_Offer_Finish);
            finishReporter.start(context);
        }
        return finishReporter;
    }

    private synchronized EventReporter getTrackReporter(Context context) {
        if (trackReporter == null) {
            trackReporter = new EventReporter(ReportType.Meta_OfferWall_Track);
            trackReporter.start(context);
        }
        return trackReporter;
    }

    /**
     * Creates and starts all three reporters up front instead of on their first report. Calling it
     * again reuses the existing instances.
     */
    public void init(Context context) {
        // 初始化上报
        getFinishReporter(context).start(context);
        getEventReporter(context).start(context);
        getTrackReporter(context).start(context);
    }

    private synchronized EventReporter getEventReporter(Context context) {
        if (eventReporter == null) {
            eventReporter = new EventReporter(ReportType.Meta_OfferWall_Event);
            eventReporter.start(context);
        }
        return eventReporter;

    }

    /**
     * Falls back to the device clock until a server time is stored. For example, before any reply
     * it returns System.currentTimeMillis(); after a reply carrying 1700 it returns 1700 until
     * another positive value arrives.
     */
    public long getTimeStamp() {
        return timeStamp == 0 ? System.currentTimeMillis() : timeStamp;
    }


    /**
     * Asks whether the offer wall is available. The result is delivered on the thread Retrofit
     * runs its callbacks on, not on the pooled executor used by requestOfferWall.
     */
    public void requestOfferWallStatus(Context context, OfferWallStatusCallback callback) {
        Logger2.debug("MetaOfferWallManagerImpl", "requestOfferWallStatus");
        JSONObject body = new JSONObject();
        // A failure while reading the config id is only printed. The request still goes out with
        // whatever keys were added before the throw, which here means an empty object.
        try {
            body.put("offerwall_id", MetaSDK.getInstance().getInitConfig().getOfferWallId());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.debug("MetaOfferWallManagerImpl", "requestOfferWallStatus: " + body.toString());
        RequestBody requestBody = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, body.toString());
        Call<OfferWallStatusResponse> call = MetaApiManager.getInstance().getApi().offerWallStatus(requestBody);
        call.enqueue(new Callback<OfferWallStatusResponse>() {
            @Override
            public void onResponse(Call<OfferWallStatusResponse> call, Response<OfferWallStatusResponse> response) {
                // Retrofit leaves body() null for non-2xx replies and for 204/205, and the else
                // branch below handles that case.
                OfferWallStatusResponse offerWallStatusResponse = response.body();
                Logger2.debug("MetaOfferWallManagerImpl", "requestOfferWallStatus: onResponse: " + offerWallStatusResponse);
                if (callback != null) {
                    if (offerWallStatusResponse != null) {
                        MetaOfferWall.Status status = offerWallStatusResponse.getData();
                        // A reply without status data is never passed on as a plain success: a
                        // successful one is reset first, and in either case a note is appended to
                        // its message.
                        if (status == null) {
                            if (offerWallStatusResponse.isSuccess()) {
                                offerWallStatusResponse.reset();
                            }
                            offerWallStatusResponse.appendMessage("OfferWall.Status is null");
                        }
                        callback.onFinish(offerWallStatusResponse);
                    } else {
                        // For example, an HTTP 503 gives code 503 and the message "<reason
                        // phrase>, OfferWallStatusResponse is null".
                        OfferWallStatusResponse fail = OfferWallStatusResponse.create();
                        fail.setCode(response.code());
                        fail.setMessage(response.message() + ", OfferWallStatusResponse is null");
                        callback.onFinish(fail);
                    }
                }
            }

            @Override
            public void onFailure(Call<OfferWallStatusResponse> call, Throwable t) {
                Logger2.error("MetaOfferWallManagerImpl", "requestOfferWallStatus, onFailure: " + t.getMessage());
                t.printStackTrace();
                if (callback != null) {
                    // Transport failures such as no connection, a timeout or a parse error carry
                    // only the exception message; the code stays at whatever create() sets.
                    OfferWallStatusResponse fail = OfferWallStatusResponse.create();
                    fail.setMessage(t.getMessage());
                    callback.onFinish(fail);
                }
            }
        });
    }

    /**
     * Delegates to the full overload with allOffers false, so over_budget is sent as false.
     */
    public void requestOfferWall(Context context, String nextOfferCursor, int offset, int pageSize, OfferWallCallback callback) {
        requestOfferWall(context, nextOfferCursor, false, offset, pageSize, callback);
    }

    /**
     * The cursor is sent as "status", and offset and pageSize as "offset" and "count". With
     * Android's org.json, a null cursor drops the "status" key instead of sending null.
     */
    public void requestOfferWall(Context context, String cursor, boolean allOffers, int offset, int pageSize, OfferWallCallback callback) {
        Logger2.debug("MetaOfferWallManagerImpl", "requestOfferWall");
        JSONObject body = new JSONObject();
        try {
            body.put("offerwall_id", MetaSDK.getInstance().getInitConfig().getOfferWallId());
            body.put("status", cursor);
            body.put("offset", offset);
            body.put("count", pageSize);
            body.put("over_budget", allOffers);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.debug("MetaOfferWallManagerImpl", "requestOfferWall: " + body.toString());
        RequestBody requestBody = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, body.toString());
        Call<OfferWallResponse> call = MetaApiManager.getInstance().getApi().offerWall(requestBody);
        call.enqueue(new Callback<OfferWallResponse>() {
            @Override
            public void onResponse(final Call<OfferWallResponse> call, final Response<OfferWallResponse> response) {
                // Work moves to the shared pool, so callbacks run off Retrofit's delivery thread;
                // callers that touch the UI must switch threads themselves.
                ThreadPoolFactory.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        OfferWallResponse offerWallResponse = response.body();
                        Logger2.debug("MetaOfferWallManagerImpl", "requestOfferWall: onResponse: " + offerWallResponse);
                        // With a null callback the reply is dropped entirely, including its
                        // timestamp, so updateTimeStamp only runs here when someone is listening.
                        if (callback != null) {
                            if (offerWallResponse != null) {
                                MetaOfferWall data = offerWallResponse.getData();
                                if (data != null) {
                                    // This runs before the success check, so even a failed reply
                                    // that still carries data advances the shared timestamp, as
                                    // long as the value is positive.
                                    updateTimeStamp(data.getTimeStamp());
                                }
                                // Only a reply that claims success but has no data is rewritten. A
                                // failed reply with null data is passed on unchanged, with its own
                                // code and message.
                                if (offerWallResponse.isSuccess()) {
                                    if (data == null) {
                                        offerWallResponse.reset();
                                        offerWallResponse.appendMessage("Return success but OfferWall is null");
                                    }
                                }
                                callback.onFinish(offerWallResponse);
                            } else {
                                Logger2.error("MetaOfferWallManagerImpl", "requestOfferWall: onResponse: response.body() is null");
                                OfferWallResponse fail = OfferWallResponse.create();
                                fail.setCode(response.code());
                                fail.setMessage(response.message() + ", OfferWallResponse is null");
                                callback.onFinish(fail);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Call<OfferWallResponse> call, final Throwable
                    t) {
                ThreadPoolFactory.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.error("MetaOfferWallManagerImpl", "requestOfferWall, onFailure: " + t.getMessage());
                        t.printStackTrace();
                        if (callback != null) {
                            OfferWallResponse fail = OfferWallResponse.create();
                            fail.setMessage(t.getMessage());
                            callback.onFinish(fail);
                        }
                    }
                });

            }
        });
    }

    /**
     * appId is also the fallback id for the returned advertiser. The cursor is sent as "rt_id"
     * only when it is non-null.
     */
    public void requestAdvertiserDetail(Context context, final long appId, String cursor, AdvertiserCallback callback) {
        Logger2.debug("MetaOfferWallManagerImpl", "requestAdvertiserDetail");
        JSONObject body = new JSONObject();
        try {
            body.put("offerwall_id", MetaSDK.getInstance().getInitConfig().getOfferWallId());
            if (cursor != null) {
                body.put("rt_id", cursor);
            }
            body.put("advertiser_id", appId);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.debug("MetaOfferWallManagerImpl", "requestAdvertiserDetail: " + body.toString());
        RequestBody requestBody = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, body.toString());
        Call<AdvertiserResponse> call = MetaApiManager.getInstance().getApi().advertiserDetail(requestBody);
        call.enqueue(new Callback<AdvertiserResponse>() {
            @Override
            public void onResponse(final Call<AdvertiserResponse> call, final Response<AdvertiserResponse> response) {
                ThreadPoolFactory.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        AdvertiserResponse advertiserDetailResponse = response.body();
                        Logger2.debug("MetaOfferWallManagerImpl", "requestAdvertiserDetail: onResponse: " + advertiserDetailResponse);
                        if (callback != null) {
                            if (advertiserDetailResponse != null) {
                                MetaAdvertiser advertiser = advertiserDetailResponse.getData();
                                if (advertiser != null) {
                                    // An id of 0 is treated as missing and replaced by the
                                    // requested appId, so callers can match the reply to their
                                    // request.
                                    if (advertiser.getId() == 0) {
                                        advertiser.setId(appId);
                                    }

                                    updateTimeStamp(advertiser.getTimeStamp());

                                    // An empty offer list keeps the reply's success state and only
                                    // adds a note to the message.
                                    if (advertiser.getOfferList().isEmpty()) {
                                        advertiserDetailResponse.appendMessage("Advertiser Offer is empty");
                                    }
                                } else {
                                    // Unlike requestOfferWall, a missing advertiser resets the
                                    // reply whether or not it claimed success.
                                    advertiserDetailResponse.reset();
                                    advertiserDetailResponse.appendMessage("Advertiser is null");
                                }
                                callback.onFinish(advertiserDetailResponse);
                            } else {
                                Logger2.error("MetaOfferWallManagerImpl", "requestAdvertiserDetail: onResponse: advertiserDetailResponse is null");
                                AdvertiserResponse fail = AdvertiserResponse.create();
                                fail.setCode(response.code());
                                fail.setMessage(response.message() + ", AdvertiserDetailResponse is null");
                                callback.onFinish(fail);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Call<AdvertiserResponse> call, final Throwable t) {
                ThreadPoolFactory.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.error("MetaOfferWallManagerImpl", "requestAdvertiserDetail: onFailure");
                        t.printStackTrace();
                        if (callback != null) {
                            AdvertiserResponse fail = AdvertiserResponse.create();
                            fail.setMessage(t.getMessage());
                            callback.onFinish(fail);
                        }
                    }
                });

            }
        });
    }


    /**
     * Has no callback; the report is handed to the finish reporter. Without a configured offer
     * wall id, or when offerId is 0, it only logs and returns. Negative ids are not filtered, and
     * with Android's org.json a null rtId leaves "rt_id" out.
     */
    public void reportOfferFinish(Context context, long advertiserId, long offerId, boolean isInstall, String rtId) {
        final String offerWallId = MetaSDK.getInstance().getInitConfig().getOfferWallId();
        if (TextUtils.isEmpty(offerWallId) || offerId == 0) {
            Logger2.error("MetaOfferWallManagerImpl", "ReportOfferFinish fail, offerWallId is empty or offerId is 0!");
            return;
        }
        final EventReporter reporter = getFinishReporter(context);

        JSONObject data = new JSONObject();
        try {
            data.put("offerwall_id", offerWallId);
            data.put("advertiser_id", advertiserId);
            data.put("offer_id", offerId);
            data.put("rt_id", rtId);
            data.put("is_install", isInstall);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.debug("MetaOfferWallManagerImpl", "reportOfferFinish: " + data);
        reporter.report(data);

    }

    /**
     * The cursor is sent as "category", and unlike the other requests no offer wall id is
     * included. The result is delivered on Retrofit's callback thread.
     */
    public void requestOfferRecord(Context context, String cursor, int offset, int pageSize, OfferCallback callback) {
        Logger2.debug("MetaOfferWallManagerImpl", "requestOfferRecord");
        JSONObject body = new JSONObject();
        try {
            body.put("category", cursor);
            body.put("offset", offset);
            body.put("count", pageSize);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.debug("MetaOfferWallManagerImpl", "requestOfferRecord: " + body.toString());
        RequestBody requestBody = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, body.toString());
        Call<OfferResponse> call = MetaApiManager.getInstance().getApi().offerRecord(requestBody);
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(final Call<OfferResponse> call, final Response<OfferResponse> response) {
                OfferResponse offerRecordResponse = response.body();
                Logger2.debug("MetaOfferWallManagerImpl", "requestOfferRecord: onResponse: " + offerRecordResponse);
                if (callback != null) {
                    if (offerRecordResponse != null) {
                        MetaOfferRecord data = offerRecordResponse.getData();
                        // Any reply without record data is reset regardless of its success flag,
                        // and then a note is appended.
                        if (data == null) {
                            offerRecordResponse.reset();
                            offerRecordResponse.appendMessage("OfferRecord is fail");
                        }
                        callback.onFinish(offerRecordResponse);
                    } else {
                        Logger2.error("MetaOfferWallManagerImpl", "requestOfferRecord: onResponse: offerRecordResponse is null");
                        OfferResponse fail = OfferResponse.create();
                        fail.setCode(response.code());
                        fail.setMessage(response.message() + ", OfferRecordResponse is null");
                        callback.onFinish(fail);
                    }
                }
            }


            @Override
            public void onFailure(final Call<OfferResponse> call, final Throwable t) {
                Logger2.error("MetaOfferWallManagerImpl", "requestOfferRecord: onFailure");
                t.printStackTrace();
                if (callback != null) {
                    OfferResponse fail = OfferResponse.create();
                    fail.setMessage(t.getMessage());
                    callback.onFinish(fail);
                }
            }
        });
    }

    /**
     * The reply has no typed data to check, so any non-null body is forwarded as is. Only a
     * missing body or a transport failure becomes a failure response.
     */
    public void receiveOfferReward(Context context, long offerId, ResultCallback callback) {
        Logger2.debug("MetaOfferWallManagerImpl", "receiveOfferReward");
        JSONObject body = new JSONObject();
        try {
            body.put("offerwall_id", MetaSDK.getInstance().getInitConfig().getOfferWallId());
            body.put("offer_id", offerId);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.debug("MetaOfferWallManagerImpl", "receiveOfferReward: " + body.toString());
        RequestBody requestBody = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, body.toString());
        Call<ObjectResponse> call = MetaApiManager.getInstance().getApi().receiveOfferReward(requestBody);
        call.enqueue(new Callback<ObjectResponse>() {
            @Override
            public void onResponse(final Call<ObjectResponse> call, final Response<ObjectResponse> response) {

                ObjectResponse noDataResponse = response.body();
                Logger2.debug("MetaOfferWallManagerImpl", "receiveOfferReward: onResponse: " + noDataResponse);
                if (callback != null) {
                    if (noDataResponse != null) {
                        callback.onFinish(noDataResponse);
                    } else {
                        Logger2.error("MetaOfferWallManagerImpl", "receiveOfferReward: onResponse: noDataResponse is null");
                        ObjectResponse fail = ObjectResponse.create();
                        fail.setCode(response.code());
                        fail.setMessage(response.message() + ", NoDataResponse is null");
                        callback.onFinish(fail);
                    }
                }
            }


            @Override
            public void onFailure(final Call<ObjectResponse> call, final Throwable t) {
                Logger2.error("MetaOfferWallManagerImpl", "requestOfferRecord: onFailure");
                t.printStackTrace();
                if (callback != null) {
                    ObjectResponse fail = ObjectResponse.create();
                    fail.setMessage(t.getMessage());
                    callback.onFinish(fail);
                }
            }
        });
    }

    /**
     * offerWallId comes from the caller rather than from the config. offer_id is added only when
     * positive, so 0 or negative ids are left out. event_time is the device clock at call time,
     * not getTimeStamp.
     */
    public void reportEvent(Context context, String eventName, String offerWallId, long advertiserId, long offerId, String extInfo) {
        EventReporter eventReporter = getEventReporter(context);
        JSONObject params = new JSONObject();
        try {
            params.put("event_name", eventName);
            params.put("offerwall_id", offerWallId);
            params.put("advertiser_id", advertiserId);
            if (offerId > 0) {
                params.put("offer_id", offerId);
            }
            params.put("rt_id", extInfo);
            params.put("event_time", System.currentTimeMillis());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        Logger2.debug("MetaOfferWallManagerImpl", "reportEvent: " + params);
        eventReporter.report(params);
    }

    /**
     * Hands the URL to the track reporter as given, without any checks here.
     */
    public void trackUrl(Context context, String url) {
        Logger2.debug("MetaOfferWallManagerImpl", "trackUrl: " + url);
        getTrackReporter(context).reportUrl(url);
    }

    /**
     * Null and empty lists return early. Otherwise each URL is tracked in list order, one report
     * per entry, duplicates included.
     */
    public void trackUrls(Context context, List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            trackUrl(context, urls.get(i));
        }
    }

    /**
     * Non-positive values are ignored, so a reply with a zero or missing time cannot clear a known
     * server time. Any positive value overwrites the stored one, even an older one.
     */
    public void updateTimeStamp(long timeStamp) {
        if (timeStamp > 0) {
            this.timeStamp = timeStamp;
        }
    }
}
