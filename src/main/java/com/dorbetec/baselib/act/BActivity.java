package com.dorbetec.baselib.act;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.dorbetec.baselib.app.SuperActivity;

import ads.interact.InteractAdManager;
import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout (unless getLayoutId() is -1 or 0), binds
 * ButterKnife, then runs initdata() and initview(): the data a screen sets up in initdata is read
 * by its initview.
 */
public abstract class BActivity extends SuperActivity {

    /** Class of the last BActivity that was resumed; tells a restart where the user came back from. */
    private static Class<?> lastResumedClass;

    private boolean softKeyboardListenerEnabled;
    private boolean disableAllClick;
    private Dialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissProgressRunnable = this::dismissProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initview();

    protected abstract void initdata();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedForceLight()) {
            switchStatusBar2Light(true);
        }
        int layoutId = getLayoutId();
        if (layoutId != -1 && layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
        initdata();
        initview();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Class<?> from = lastResumedClass;
        restartFromOurAppActivity();
        if (from != null && from != getClass()) {
            restartFromOtherAct(from);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastResumedClass = getClass();
        InteractAdManager.INSTANCE.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InteractAdManager.INSTANCE.onPause(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }

    /** Called on every return to this screen (onRestart). */
    protected void restartFromOurAppActivity() {
    }

    /** Called on a return to this screen from another of the app's screens, given by its class. */
    protected void restartFromOtherAct(Class<?> cls) {
    }

    /** Whether leaving this screen may show a close interstitial; screens opt out by returning false. */
    protected boolean needShowCloseInterstitial() {
        return true;
    }

    /** true gives a white status bar with dark icons from the start. */
    protected boolean isNeedForceLight() {
        return false;
    }

    /** true draws the layout behind a transparent status bar. */
    protected boolean isTransparentStatusEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return isTransparentStatusEnabled();
    }

    /** light=true: white bar with dark icons; false: layout behind the bar, light icons. */
    protected void switchStatusBar2Light(boolean light) {
        setAndroidNativeLightStatusBar(light);
    }

    /** When enabled, a touch outside the focused text field hides the soft keyboard. */
    protected void setSoftKeyboardListener(boolean enabled) {
        softKeyboardListenerEnabled = enabled;
    }

    public boolean isDisableAllClick() {
        return disableAllClick;
    }

    /** While true, every touch on the screen is swallowed. */
    public void setDisableAllClick(boolean disableAllClick) {
        this.disableAllClick = disableAllClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disableAllClick) {
            return true;
        }
        if (softKeyboardListenerEnabled && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isTouchInside(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                focus.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isTouchInside(View view, MotionEvent ev) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    /** Shows a non-cancelable waiting spinner until dismissProgressDialog(). */
    public void displayProgressDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = getProgressDialog();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Shows the waiting spinner and dismisses it after the given time. */
    public void displayProgressDialog(long millis) {
        displayProgressDialog();
        handler.removeCallbacks(dismissProgressRunnable);
        handler.postDelayed(dismissProgressRunnable, millis);
    }

    public void dismissProgressDialog() {
        handler.removeCallbacks(dismissProgressRunnable);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public Dialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return progressDialog;
    }
}
