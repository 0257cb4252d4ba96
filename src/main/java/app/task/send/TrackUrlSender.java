/*
 * Sends cached tracking URLs one at a time through the config API's trackUrl call, on the base
 * loop's 1000 ms retry. Each cached row holds a URL string, not JSON, and the row is removed once
 * the request succeeds. A 302 with a Location header leads to a new request for that address with
 * the same callback, so one row can produce several requests before its result arrives.
 */
package app.task.send;

import android.content.Context;
import android.text.TextUtils;

import app.task.base.BaseTask;
import app.task.base.ResultCallback;
import app.cache.EventCache;
import app.cache.EventCache.CachedEvent;
import bs.meta.MetaApiManager;
import app.log.Logger2;

import com.app.meta.sdk.core.event.report.EventReporter;
import com.app.meta.sdk.core.event.report.ReportType;

import java.util.List;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackUrlSender extends BaseTask {

    private int batchSize = 1;

    public TrackUrlSender(EventReporter reporter, EventCache cache, ReportType type) {
        super(reporter, cache, type);
    }

    @Override
    protected void execute(Context context) {
        int currentCount = cache.getCount();
        // As in the single-event sender, the table is not read while the counter is below 1.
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
        // The stored string is passed unchanged as the request address.
        String trackUrl = cached.event;
        logInfo("Need Report, trackUrl: " +
                trackUrl);
        sendTrackUrl(trackUrl, new ResultCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    logInfo("Track Cached Url Success, Remove From Cache");
                    cache.removeEvent(cached);
                } else {
                    logInfo("Track Cached Url Fail");
                }
                scheduleNext();
            }
        });

    }

    private void sendTrackUrl( String trackUrl, final ResultCallback callback) {
        Logger2.debug(tag, "doTrackUrl: " + trackUrl);
        MetaApiManager.getInstance().getConfigApi().trackUrl(trackUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                logInfo("doTrackUrl: onResponse: " + response);
                // isSuccessful covers every 2xx code, so 200 and 204 both count; any code other
                // than 2xx and 302 fails and keeps the row.
                if (response.isSuccessful()) {
                    logInfo("doTrackUrl: onResponse: stringResponse isSuccess");
                    callback.onResult(true);
                } else if (response.code() == 302) {
                    Headers headers = response.headers();
                    String directUrl = headers.get("Location");
                    logInfo("doTrackUrl: onResponse: directUrl is: " + directUrl);
                    if (!TextUtils.isEmpty(directUrl)) {
                        logTask("doTrackUrl: onResponse: status code is 302, need redirect");
                        sendTrackUrl(directUrl, callback);
                    } else {
                        logTask("doTrackUrl: onResponse: status code is 302, but not need redirect");
                        // A 302 without a Location counts as success, so the row is removed.
                        callback.onResult(true);
                    }
                } else {
                    logTask("doTrackUrl: onResponse: stringResponse is null or fail");
                    callback.onResult(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                logTask("doTrackUrl: onFailure");
                t.printStackTrace();
                if (callback != null) {
                    callback.onResult(false);
                }
            }

        });

    }
}
