/*
 * Runs a repeating report loop for one report type on its own HandlerThread, named with the
 * lower-cased type. start posts message 1, and each message 1 checks the network, then either
 * waits retryDelay or calls the subclass's execute. Nothing else posts the next message, so
 * subclasses must call scheduleNext on every path, including inside async callbacks, or the loop
 * stops. The constructor starts the thread, so each instance owns one thread even if start is
 * never called.
 */
package app.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.cache.EventCache;
import app.logging.DataFlyerLogger;
import app.util2.NetworkUtils;

import com.app.meta.sdk.core.event.report.EventReporter;
import com.app.meta.sdk.core.event.report.ReportType;

public abstract class BaseTask {
    protected EventCache cache;
    /**
     * Milliseconds between turns: 1000 unless a subclass sets another value in its constructor.
     */
    protected long retryDelay = 1000;
    protected final String tag = this.getClass().getSimpleName();
    /**
     * Zero until a subclass records a send; subclasses compare it with the current time to decide
     * whether to report.
     */
    protected long lastRunTime;
    protected Context context;
    private Handler handler;
    private boolean running;
    private HandlerThread thread;
    private ReportType type;

    protected BaseTask(EventReporter reporter, EventCache cache, ReportType type) {
        this.cache = cache;
        this.type = type;
        thread = new HandlerThread(type.name().toLowerCase());
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 triggers one report attempt on the worker thread
                if (msg.what == 1) {
                    runIfConnected(context);
                }
            }
        };
    }


    public void cacheEvent(String event) {
        cache.addEvent(event);
    }

    protected void logTask(String message) {
        DataFlyerLogger.getInstance(type).logDebug(tag, message);
    }

    public synchronized void start(Context context) {
        // A repeat call only logs, so start posts the first message just once per task.
        if (running) {
            DataFlyerLogger.getInstance(type).logDebug(tag, "Has Started");
            return;
        }
        DataFlyerLogger.getInstance(type).logDebug(tag, "Start");
        running = true;
        this.context = context.getApplicationContext();
        handler.sendEmptyMessage(1);
    }

    protected void logInfo(String info) {
        DataFlyerLogger.getInstance(type).logDebug(tag, info);
    }

    /**
     * Receives the context field set in start. When offline it only schedules the next check, so
     * execute runs only while a network is connected.
     */
    private void runIfConnected(Context context) {
        if (!NetworkUtils.isNetworkConnected(context.getApplicationContext())) {
            logInfo("Network Not Connected");
            scheduleNext();
        } else {
            execute(context);
        }
    }

    protected void scheduleNext() {
        handler.sendEmptyMessageDelayed(1, retryDelay);
    }

    protected abstract void execute(Context context);
}
