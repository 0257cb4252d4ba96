/*
 * Shows a full-width progress dialog with a text tip that cannot be cancelled, tied to the
 * Activity passed in. Both show and dismiss act only while that Activity is neither finishing nor
 * destroyed, and dismiss waits until the dialog has been up for at least one second. showTime, set
 * by a successful show, links the two calls.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.log.Logger2;

import com.app.meta.sdk.R;

public class ProgressDialog2 extends Dialog {

    private Context mContext;
    private String message;

    private TextView messageView;

    /**
     * Time of the last successful show in milliseconds; it stays 0 if show never succeeded, which
     * makes dismiss act at once.
     */
    private long showTime;

    public ProgressDialog2(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void dismiss() {
        long interval = System.currentTimeMillis() - showTime;
        Logger2.info("ProgressDialog", "show interval: " + interval);
        // Keeps the dialog visible for at least one second.
        if (interval < 1000) {
            // Example: dismissed 300 ms after show, the close is posted to the main thread 700 ms
            // later.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissSafely();
                }
            }, 1000 - interval);
        } else {
            dismissSafely();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is logged instead of propagating out of show.
        try {
            Window window = getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            setContentView(R.layout.meta_sdk_dialog_progress);
            setCanceledOnTouchOutside(false);
            setCancelable(false);

            messageView = findViewById(R.id.textView_tip);
            messageView.setText(message);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // With a context that is not an Activity, show does nothing.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                super.show();
                showTime = System.currentTimeMillis();
            }
        }
    }

    public ProgressDialog2 setMessageRes(int messageRes) {
        try {
            message = getContext().getString(messageRes);
            // Updates the visible tip if onCreate has already run; otherwise onCreate picks up
            // message.
            if (messageView != null) {
                messageView.setText(message);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    private void dismissSafely() {
        // Checked again at dismissal time, because the delayed post can run after the Activity has
        // begun finishing.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                super.dismiss();
            }
        }
    }
}
