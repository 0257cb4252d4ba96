/*
 * Reports offer-wall events through the API's sendOfferWallEvents call, on the base loop's 1000 ms
 * retry. Each turn reads a batch, removes the events that fail to parse, posts the parsed ones as
 * one Retrofit request and removes them too when the response body reports success. lastRunTime is
 * set and the next turn is scheduled only from the response callback, so one request is in flight
 * at a time.
 */
package app.task.send;

import android.content.Context;

import app.task.base.BaseTask;
import app.task.base.ResultCallback;
import app.cache.EventCache;
import app.cache.EventCache.CachedEvent;
import app.config.ConfigStore;
import bs.meta.MetaApiManager;
import app.response.BaseResponse;
import app.response.ObjectResponse;
import app.log.Logger2;

import com.app.meta.sdk.core.event.report.EventReporter;
import com.app.meta.sdk.core.event.report.ReportType;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends up to 10 cached events per request, wrapped as {"events": [...]}. Valid events leave the
 * cache only on success; events that fail to parse are dropped at once.
 */
public class BatchEventSender extends BaseTask {

    private int batchSize = 10;

    public BatchEventSender(EventReporter reporter, EventCache cache, ReportType type) {
        super(reporter, cache, type);
    }

    @Override
    protected void execute(Context context) {
        int currentCount = cache.getCount();
        // Either a second since the last response or one counted event is enough, so the table is
        // read on most turns; an empty read just reschedules.
        if (System.currentTimeMillis() - lastRunTime >= 1000 || currentCount >= 1) {
            final List<CachedEvent> cachedList = cache.getEvents(batchSize);
            if (cachedList.isEmpty()) {
                scheduleNext();
                return;
            }
            logInfo("Need Report, getCache Event Size: " +
                    cachedList.size());

            JSONObject multiObj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            final List<CachedEvent> sentList = new ArrayList<CachedEvent>();
            List<CachedEvent> invalidList = new ArrayList<CachedEvent>();
            try {
                // An invalid event is skipped and dropped from the cache, as it can never be sent.
                // sentList, removed on success, keeps only the events put into jsonArray.
                for (CachedEvent cached : cachedList) {
                    try {
                        JSONObject jsonObject = new JSONObject(cached.event);
                        jsonArray.put(jsonObject);
                        sentList.add(cached);
                    } catch (Error | Exception e) {
                        e.printStackTrace();
                        invalidList.add(cached);
                    }
                }
                // The outer catch only prints, so the removal of invalid events below still runs
                // after a failure here.
                multiObj.put("events", jsonArray);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            // Invalid rows are removed even when no valid event remains, so a batch of only
            // unparsable events does not stay at the head of the table.
            if (!invalidList.isEmpty()) {
                cache.removeEvents(invalidList);
            }
            // With nothing valid to send, no request goes out and the loop waits retryDelay.
            if (jsonArray.length() == 0) {
                scheduleNext();
                return;
            }
            logInfo("MultiReportEvent: " + multiObj);
            sendEvents(multiObj, new ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        logInfo("Send Cached Event Success, Remove From Cache");
                        cache.removeEvents(sentList);
                    } else {
                        logInfo("Send Cached Event Fail");
                    }
                    lastRunTime = System.currentTimeMillis();
                    scheduleNext();
                }
            });
        } else {
            scheduleNext();
        }

    }

    private void sendEvents(JSONObject jsonObject, final ResultCallback callback) {
        Logger2.debug(tag, "doSendEvent: " + jsonObject.toString());
        // Posts the object's JSON text with the media type that ConfigStore supplies.
        RequestBody requestBody = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, jsonObject.toString());
        MetaApiManager.getInstance().getApi().sendOfferWallEvents(requestBody).enqueue(new Callback<ObjectResponse>() {
            @Override
            public void onResponse(Call<ObjectResponse> call, Response<ObjectResponse> response) {
                BaseResponse noDataResponse = response.body();
                logInfo("doSendEvent: onResponse: " + noDataResponse);
                // Success needs a body that reports isSuccess. Retrofit gives a null body for a
                // non-2xx status, so an HTTP error counts as a failure and the events stay cached.
                if (noDataResponse != null && noDataResponse.isSuccess()) {
                    logInfo("doSendEvent: onResponse: noDataResponse isSuccess");
                    callback.onResult(true);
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

}
