/*
 * Collects app events and uploads batches of them to the trace endpoint. One shared instance
 * lazily creates one EventReporter. sendEvent builds a timestamped JSON record and hands it to
 * that reporter instead of sending it. sendEvents posts a given JSON array together with device
 * and offerwall details, and reports only a boolean result. init and sendEvent take a Context
 * because the reporter is created on first use.
 */
package app.meta.event;

import android.content.Context;
import android.os.Build;

import app.config.ConfigStore;
import bs.meta.MetaApiManager;
import app.response.ObjectResponse;
import app.log.Logger2;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.core.event.report.EventReporter;
import com.app.meta.sdk.core.event.report.ReportType;

import java.util.TimeZone;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventManager {

    private static final EventManager instance = new EventManager();

    public static EventManager getInstance() {
        return instance;
    }

    private EventReporter eventTracker;

    public void init(Context context) {
        Logger2.debug("MetaEventManagerImpl", "init");
        getTracker(context).init(context);
    }

    /**
     * Synchronized so that concurrent first calls create and initialize only one reporter; later
     * calls return the same object and ignore the context passed in.
     */
    private synchronized EventReporter getTracker(Context context) {
        if (eventTracker == null) {
            eventTracker = new EventReporter(ReportType.Meta_Sdk_Event);
            eventTracker.init(context);
        }
        return eventTracker;
    }

    public void sendEvent(Context context, String eventName, String eventValue, JSONObject eventParam, String rtId) {
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", eventName);
            json.put("event_value", eventValue);
            // org.json drops a key whose value is null, so a null eventParam or rtId leaves that
            // field out of the record.
            json.put("event_param", eventParam);
            // The timestamp is taken from the device clock in epoch milliseconds when the event is
            // queued here.
            json.put("event_time", System.currentTimeMillis());
            json.put("rt_id", rtId);
            Logger2.debug("MetaEventManagerImpl", "sendEvent: " + json);
            getTracker(context).addEvent(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void sendEvents(final Context context, JSONArray events, final EventCallback2 callback) {
        JSONObject req = new JSONObject();
        try {
            req.put("events", events);
            // If building fails, the error is only logged and the request still goes out with
            // whatever fields were already added.
            addDeviceInfo(context, req);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger2.debug("MetaEventManagerImpl", "sendEventImpl: request: " + req.toString());
        RequestBody body = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, req.toString());
        MetaApiManager.getInstance().getUserApi().trackEvent(body)
                .enqueue(new Callback<ObjectResponse>() {
                    @Override
                    public void onResponse(Call<ObjectResponse> call, Response<ObjectResponse> response) {
                        if (callback != null) {
                            ObjectResponse res = response.body();
                            Logger2.debug("MetaEventManagerImpl", "sendEventImpl onResponse: " + res);
                            // The result is true only when a body was parsed and it reports
                            // success; a non-2xx code yields a null body and so false.
                            callback.onResult(res != null && res.isSuccess());
                        }
                    }

                    @Override
                    public void onFailure(Call<ObjectResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
    }

    public interface EventCallback2 {

        void onResult(boolean b);

    }

    /**
     * Every field is best effort: the catch covers Exception and Error alike, so a failing put
     * leaves the later fields unset without stopping the upload.
     */
    private static void addDeviceInfo(Context context, JSONObject jsonObject) {
        try {
            jsonObject.put("offerwall_id", MetaSDK.getInstance().getInitConfig().getOfferWallId());
            jsonObject.put("make", Build.BRAND);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("os_ver", Build.VERSION.RELEASE);
            jsonObject.put("os_ver_level", Build.VERSION.SDK_INT);
            jsonObject.put("timezone", TimeZone.getDefault().getID());
            jsonObject.put("timestamp", System.currentTimeMillis());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
