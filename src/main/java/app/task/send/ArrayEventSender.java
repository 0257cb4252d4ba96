/*
 * Reports SDK events in groups through EventManager. On each turn it checks whether 20 seconds
 * have passed since the last send or at least 10 events are waiting; if so it reads up to 10
 * cached events, parses each one into a JSON array and sends the array. Rows leave the cache only
 * when the send succeeds or when none of them parsed.
 */
package app.task.send;

import android.content.Context;

import app.task.base.BaseTask;
import app.task.base.ResultCallback;
import app.cache.EventCache;
import app.cache.EventCache.CachedEvent;
import app.meta.event.EventManager;
import app.log.Logger2;

import com.app.meta.sdk.core.event.report.EventReporter;
import com.app.meta.sdk.core.event.report.ReportType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArrayEventSender extends BaseTask {

    private int batchSize = 10;

    public ArrayEventSender(EventReporter reporter, EventCache cache, ReportType type) {
        super(reporter, cache, type);
        // Replaces the base 1000 ms, so the loop wakes every 10 seconds.
        retryDelay = 10000;
    }

    @Override
    protected void execute(Context context) {
        int currentCount = cache.getCount();
        // lastRunTime starts at 0, so the first check passes. After that, with 3 events queued and
        // the last send 5 seconds ago, neither condition holds and the turn just waits.
        if (System.currentTimeMillis() - lastRunTime >= 20000 || currentCount >= 10) {
            final List<CachedEvent> cachedList = cache.getEvents(batchSize);
            if (cachedList.isEmpty()) {
                scheduleNext();
                return;
            }
            logInfo("Need Report, getCache Event Size: " +
                    cachedList.size());

            JSONArray jsonArray = new JSONArray();
            for (CachedEvent cached : cachedList) {
                try {
                    JSONObject jsonObject = new JSONObject(cached.event);
                    jsonArray.put(jsonObject);
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }
            }
            if (jsonArray.length() == 0) {
                // When no event parsed, the whole batch is removed so the next turn does not read
                // the same rows again.
                cache.removeEvents(cachedList);
                scheduleNext();
                return;
            }
            logInfo("MultiReportEvent: " + jsonArray);
            sendEvents(jsonArray, new ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        logInfo("Send Cached Event Success, Remove From Cache");
                        cache.removeEvents(cachedList);
                    } else {
                        logInfo("Send Cached Event Fail");
                    }
                    // Set on both success and failure, so after a failed send the 20-second wait
                    // applies again unless 10 events are queued.
                    lastRunTime = System.currentTimeMillis();
                    scheduleNext();
                }
            });
        } else {
            scheduleNext();
        }
    }

    private void sendEvents(JSONArray jsonArray, final ResultCallback callback) {
        Logger2.debug(tag, "doSendEvent: " + jsonArray.toString());
        EventManager.getInstance().sendEvents(context, jsonArray, new EventManager.EventCallback2() {
            @Override
            public void onResult(boolean success) {
                Logger2.debug(tag, "doSendEvent: onFinish, success: " + success);
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }

}
