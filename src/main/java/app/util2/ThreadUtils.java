/*
 * Provides two shared handlers. One runs on the main looper; the other runs on a background
 * HandlerThread started when the class loads. post and postDelayed queue work on the main thread.
 * postBackground queues it on the background thread, where tasks run one at a time in order.
 */
package app.util2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import crypto.StringDecoder;

public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Handler backgroundHandler;
    static {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
        // The thread must be started before getLooper is called, because getLooper waits for the
        // started thread's looper.
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
    }
    public static void post(Runnable runnable) {
        if(mainHandler != null) {
            mainHandler.post(runnable);
        }
    }
    /**
     * delay is in milliseconds from the time of the call.
     */
    public static void postDelayed(Runnable runnable, long delay) {
        if(mainHandler != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }
    public static void postBackground(Runnable runnable) {
        if(backgroundHandler != null) {
            backgroundHandler.post(runnable);
        }
    }
}
