/*
 * Runs work off the main thread. execute hands each Runnable to one shared cached thread pool,
 * which creates threads on demand and reuses idle ones. Loading the class also starts a
 * background-priority HandlerThread and binds a handler to its looper.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final String TAG = TaskExecutor.class.getSimpleName();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<String, ExecutorService> executors = new HashMap<String, ExecutorService>();
    private static final Map<String, Thread> threads = new HashMap<String, Thread>();

    private static List<Handler> handlers = new ArrayList<>();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Returning false for every message lets the handler's own handleMessage run next.
     */
    static Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    };
    private static HandlerThread workerThread = new HandlerThread("background-worker", Process.THREAD_PRIORITY_BACKGROUND);

    static {
        // The thread is started before getLooper is called, because getLooper waits until the
        // looper exists; this way the handler receives a running looper.
        workerThread.start();
        workerHandler = new WorkerHandler(workerThread.getLooper(), callback);
    }


    static class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper, Callback callback) {
            super(looper, callback);
        }
    }

    private static Handler workerHandler;

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

}
