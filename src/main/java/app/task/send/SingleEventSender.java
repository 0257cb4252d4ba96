/*
 * Reports offer-finish events one at a time through the API's sendOfferFinishEvent call, on the
 * base loop's 1000 ms retry. Each turn reads one cached row, parses it, posts it and waits for the
 * response before scheduling the next turn. After a success the row is removed and the parsed
 * object is also passed to OfferFinishReporter.
 */
package app.task.send;

import android.content.Context;

import app.task.base.BaseTask;
import app.task.base.ResultCallback;
import app.cache.EventCache;
import app.cache.EventCache.CachedEvent;
import app.config.ConfigStore;
import bs.meta.MetaApiManager;
import app.offerwall.OfferFinishReporter;
import app.response.BaseResponse;
import app.response.ObjectResponse;
import app.log.Logger2;

import com.app.meta.sdk.core.event.report.EventReporter;
import com.app.meta.sdk.core.event.report.ReportType;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one cached offer-finish event per attempt. It removes the event from the cache only after
 * the server accepts it; an event that fails to parse or is empty is removed at once.
 */
public class SingleEventSender extends BaseTask {

    /**
     * A batch of 1 makes getEvents return only the row handled this turn.
     */
    private int batchSize = 1;


    public SingleEventSender(EventReporter reporter, EventCache cache, ReportType type) {
        super(reporter, cache, type);
    }

    private void sendEvent(JSONObject object, final ResultCallback callback) {
        Logger2.debug(tag, "doSendEvent: " + object.toString());
        RequestBody requestBody = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, object.toString());
        MetaApiManager.getInstance().getApi().sendOfferFinishEvent(requestBody).enqueue(new Callback<ObjectResponse>() {
            @Override
            public void onResponse(Call<ObjectResponse> call, Response<ObjectResponse> response) {
                BaseResponse noDataResponse = response.body();
                logInfo("doSendEvent: onResponse: " + noDataResponse);
                if (noDataResponse != null) {
                    logInfo("doSendEvent: onResponse: noDataResponse isSuccess");
                    // Any response body counts as success unless its code is 5000: a code of 0 or
                    // 200 removes the event, while 5000 keeps it for the next turn.
                    callback.onResult(noDataResponse.getCode() != 5000);
                } else {
                    logTask("doSendEvent: onResponse: noDataResponse is null or fail");
                    callback.onResult(false);
                }
            }

            @Override
            public void onFailure(Call<ObjectResponse> call, Throwable t) {
                logTask("doSendEvent: onFailure");
                t.printStackTrace();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });

    }

    @Override
    protected void execute(Context context) {
        int currentCount = cache.getCount();
        // The table is not read while the counter is below 1, so an event is only tried once the
        // counter has risen.
        if (currentCount < 1) {
            scheduleNext();
            return;
        }
        final List<CachedEvent> cachedList = cache.getEvents(batchSize);
        if (cachedList.isEmpty()) {
            scheduleNext();
            return;
        }
        final CachedEvent cached = cachedList.get(0);
        if (cached == null) {
            scheduleNext();
            return;
        }
        JSONObject reportObj = null;
        try {
            reportObj = new JSONObject(cached.event);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        // Events that fail to parse or are empty objects are not sent; they are removed from the
        // cache so later events can go out.
        if (reportObj == null || reportObj.length() == 0) {
            cache.removeEvent(cached);
            scheduleNext();
            return;
        }
        logInfo("Need Report, data: " +
                cached.event);
        // reportObj is assigned twice and so is not effectively final; this final copy lets the
        // anonymous callback use it.
        final JSONObject copy = reportObj;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    logInfo("Send Cached Event Success, Remove From Cache");
                    cache.removeEvent(cached);
                    // Runs after the removal is queued on the cache's pool, not after it finishes.
                    OfferFinishReporter.instance.reportOfferFinish(copy);
                } else {
                    logInfo("Send Cached Event Fail");
                }
                // Reschedules after both outcomes; a failed row stays stored and is tried again
                // after retryDelay.
                scheduleNext();
            }
        };
        sendEvent(reportObj, callback);
    }
}
