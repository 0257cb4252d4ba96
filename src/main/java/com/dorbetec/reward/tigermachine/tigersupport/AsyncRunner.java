/*
 * Keeps one lazily created shared helper that runs work on a fixed pool of three threads and posts
 * runnables to the main thread through a handler bound to the main looper. The constructor also
 * starts a dedicated HandlerThread with its own handler, and records the main thread's
 * MessageQueue. If the instance is built on the main thread, that queue is read directly.
 * Otherwise it is read from the main looper's "mQueue" field through ReflectUtils, and failing
 * that, bindMainQueue is posted to the main thread to set it later.
 */
package com.dorbetec.reward.tigermachine.tigersupport;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A helper class with utils of async proceeding.
 */
public class AsyncRunner {

    /**
     * Main thread's queue. It stays null until bindMainQueue runs when neither the direct read nor
     * reflection supplied it.
     */
    private MessageQueue messageQueue;
    private final ThreadPoolExecutor executor;

    private static AsyncRunner instance;

    private final HandlerThread workThread;

    private final Handler workHandler;
    private final Handler mainHandler;

    private AsyncRunner() {
        workThread = new HandlerThread("single-async-thread");
        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);

        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        // Looper.myQueue() only returns the main queue when the calling thread is the main thread,
        // so other threads need a different route.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            messageQueue = Looper.myQueue();
        } else {
            Object mq = null;
            try {
                mq = ReflectUtils.getFieldValue(Looper.getMainLooper(), "mQueue");
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (mq instanceof MessageQueue) {
                messageQueue = (MessageQueue) mq;
            } else {
                // Reflection returned null or a non-MessageQueue object, so the queue is captured
                // later on the main thread.
                postToMain(this::bindMainQueue);
            }
        }
    }

    // Runs on the main thread, so myQueue() returns the main queue.
    private void bindMainQueue() {
        messageQueue = Looper.myQueue();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, and with it only one
     * thread pool and HandlerThread.
     */
    public static synchronized AsyncRunner getInstance() {
        if (null == instance) {
            instance = new AsyncRunner();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
