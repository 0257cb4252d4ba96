/*
 * Lazily builds one shared pool with two core threads, up to four, and a queue of 30 tasks; tasks
 * beyond that are logged and dropped.
 */
package bs.executor;

import app.log.Logger2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {

    private static ExecutorService executor;

    public static ExecutorService getExecutor() {
        if (executor == null) {
            // Threads beyond the two core ones start only once the queue is full, and idle ones
            // exit after 60 seconds.
            executor = new ThreadPoolExecutor(2, 4, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(30), new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    Logger2.error("ThreadPoolFactory", "Common ThreadPool rejected");
                }
            });
        }
        return executor;
    }
}
