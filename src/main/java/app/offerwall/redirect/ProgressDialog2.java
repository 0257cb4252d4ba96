/*
 * Shows a full-width, non-cancelable waiting dialog whose show and dismiss act only while the
 * context is an Activity that is neither finishing nor destroyed. show records when the dialog
 * appeared, and dismiss uses that time to keep it up for at least one second, posting a delayed
 * dismissSafely on the main looper when called too early. setMessage may be called before or after
 * onCreate: the text is kept in a field and applied to the tip view at once or when onCreate
 * inflates the layout.
 */
package app.offerwall.redirect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.log.Logger2;

import com.app.meta.sdk.R;

public class ProgressDialog2 extends Dialog {

    /**
     * Kept so show and dismissSafely can check the Activity's lifecycle; with a non-Activity
     * context both do nothing.
     */
    private Context context;
    private String message;
    private TextView tipTextView;
    /**
     * Set only when show really displays the dialog; otherwise it stays 0, so dismiss sees a huge
     * interval and takes the immediate path.
     */
    private long shownAtMillis;

    public ProgressDialog2(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public void show() {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                super.show();

                shownAtMillis = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void dismiss() {
        // Example: shown at 10000 ms and dismissed at 10300 ms gives an interval of 300, so
        // dismissSafely is posted with a 700 ms delay.
        long interval = System.currentTimeMillis() - shownAtMillis;
        Logger2.d("ProgressDialog", "show interval: " + interval);

        // Keep the dialog visible for at least one second
        long minInterval = 1000;
        if (interval < minInterval) {
            // A main-looper Handler makes the delayed dismissal run on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissSafely();
                }
            }, minInterval - interval);
        } else {
            dismissSafely();
        }
    }

    /**
     * Returns this so it can be chained before show; an unknown resource id throws before the
     * assignment, so the previous message is kept.
     */
    public ProgressDialog2 setMessage(int resId) {
        try {
            message = getContext().getString(resId);

            // The view exists only after onCreate; until then onCreate applies the stored message
            // itself.
            if (tipTextView != null) {
                tipTextView.setText(message);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Full width
            Window dialogWindow = getWindow();
            // Zero decor padding and no window background remove the default inset, so the
            // MATCH_PARENT width really reaches the screen edges.
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

            setContentView(R.layout.meta_sdk_dialog_progress);
            // 是否可以点击外部取消
            setCanceledOnTouchOutside(false);
            // 是否可以按返回键取消
            setCancelable(false);

            // Any failure while setting up the window or layout is caught and only printed, so the
            // dialog can end up without its tip text.
            tipTextView = findViewById(R.id.textView_tip);
            tipTextView.setText(message);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * The Activity check is repeated because a delayed dismissal can run after the Activity has
     * begun finishing; in that case dismissing is skipped.
     */
    private void dismissSafely() {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                super.dismiss();
            }
        }
    }
}
