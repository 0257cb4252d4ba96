/*
 * One process-wide background thread, started when the class loads, whose Handler runs posted
 * tasks one at a time in order; nothing quits it.
 */
package bs.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {

    public static final BackgroundHandler instance = new BackgroundHandler();
    private final HandlerThread thread;
    private final Handler handler;

    private BackgroundHandler() {
        thread = new HandlerThread("meta_sdk_handler_thread");
        thread.start();
        // getLooper blocks until the started thread has prepared its looper, so the handler is
        // usable once construction ends.
        handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return this.handler;
    }
}
