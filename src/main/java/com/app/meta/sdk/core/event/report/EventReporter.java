package com.app.meta.sdk.core.event.report;

import android.content.Context;
import android.text.TextUtils;

import app.cache.EventCache;
import app.task.TaskFactory;
import app.task.base.BaseTask;

import org.json.JSONObject;

/**
 * Queues one kind of report in its SQLite cache and starts the sender that delivers it. Reports
 * survive restarts: whatever the sender has not delivered yet stays in the cache.
 */
public class EventReporter {

    private final ReportType type;
    private final EventCache cache;
    private final BaseTask task;
    private boolean cacheReady;

    public EventReporter(ReportType type) {
        this.type = type;
        this.cache = new EventCache(type);
        this.task = TaskFactory.create(this, cache, type);
    }

    /**
     * Opens the cache and starts the sender. Repeat calls do nothing more.
     */
    public void init(Context context) {
        synchronized (this) {
            if (!cacheReady) {
                cache.init(context.getApplicationContext());
                cacheReady = true;
            }
        }
        if (task != null) {
            task.start(context);
        }
    }

    public void start(Context context) {
        init(context);
    }

    public void addEvent(JSONObject event) {
        if (event == null || event.length() == 0) {
            return;
        }
        cache(event.toString());
    }

    public void report(JSONObject data) {
        addEvent(data);
    }

    /**
     * Queues a tracking URL; the track sender requests it as it is.
     */
    public void reportUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        cache(url);
    }

    private void cache(String event) {
        if (task != null) {
            task.cacheEvent(event);
        } else {
            cache.addEvent(event);
        }
    }
}
