/*
 * Keeps a persistent queue of event strings for one report type in a SQLite table, using EventDao
 * for storage. Inserts and deletes run on a small thread pool, so callers return at once, while
 * reads run on the caller's thread. An in-memory counter tracks the row count: init loads it from
 * the database, a successful insert raises it and a delete lowers it by the size of the list
 * passed in. init must run before getCount, addEvent or removeEvents, because it opens the
 * database and creates the counter.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import app.cache.db.EventDao;
import app.logging.DataFlyerLogger;

import com.app.meta.sdk.core.event.report.ReportType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class EventCache {
    private EventDao dao;
    private ExecutorService executor;
    private ReportType config;
    /**
     * Created in init and null until then, so getCount or an insert before init throws
     * NullPointerException.
     */
    private AtomicInteger count;

    public EventCache(ReportType config) {
        this.config = config;
        // The pool keeps 2 core threads and grows toward 4 only once the 200-slot queue is full,
        // and extra threads end after 30 idle seconds. A task refused beyond that is only logged
        // and never runs, and the caller is not told.
        executor = new ThreadPoolExecutor(2, 4,
                30, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(200),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        logError("Cache Event: rejected!");
                    }
                });
        dao = new EventDao(config);
    }

    private void logError(String msg) {
        DataFlyerLogger.getInstance(config).logErrorMessage("EventCache", msg);
    }

    private void logDebug(String message) {
        DataFlyerLogger.getInstance(config).logDebug("EventCache", message);
    }

    public void init(Context context) {
        dao.open(context);
        // Seeds the counter from the rows already stored, so events cached in an earlier run are
        // counted; EventDao.getCount gives 0 if its query fails.
        count = new AtomicInteger(dao.getCount());
    }

    public int getCount() {
        return count.get();
    }

    /**
     * Returns at most batchSize rows and leaves them stored, so the same rows come back on later
     * calls until removeEvents deletes them.
     */
    public synchronized List<CachedEvent> getEvents(int batchSize) {
        return dao.query(batchSize);
    }

    /**
     * Null or empty events are ignored. The insert is asynchronous, so the count rises only after
     * the insert has succeeded.
     */
    public void addEvent(final String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    logDebug("cacheEvent: " + event);
                    // -1 is SQLiteDatabase.insert's failure result; counting only other ids keeps
                    // the counter in step with rows actually written.
                    if (dao.insert(event) == -1) {
                        logError("Cache Event: insert failed!");
                        return;
                    }
                    int currentCount = count.incrementAndGet();
                    logDebug("Cache Event Count: " + currentCount);
                } catch (Error | Exception error) {
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps the event in a one-item list and calls removeEvents from a pool thread, which queues a
     * second task for the actual delete.
     */
    public synchronized void removeEvent(final CachedEvent cached) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CachedEvent> list = new ArrayList<>();
                    list.add(cached);
                    removeEvents(list);
                } catch (Error | Exception error) {
                    error.printStackTrace();
                }
            }
        });

    }

    public synchronized void removeEvents(final List<CachedEvent> events) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    logDebug("removeCache, size: " + events.size());
                    int removed = dao.delete(events);
                    logDebug("removeCache success, size: " + removed);
                    // Lowers the counter once per entry in the list passed in, not by the removed
                    // value logged above; e.g. a list of 3 takes the counter from 10 to 7.
                    for (int i = 0; i < events.size(); i++) {
                        count.decrementAndGet();
                    }
                    logDebug("Cache Event Count: " + count.get());
                } catch (Error | Exception error) {
                    error.printStackTrace();
                }
            }
        });
    }


    /**
     * One stored row: id is the _ID primary key used to delete it, and event is the stored string.
     */
    public static class CachedEvent {
        public int id;
        public String event;
    }
}
