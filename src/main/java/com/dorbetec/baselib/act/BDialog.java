package com.dorbetec.baselib.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the app's dialogs. The layout is inflated and initView called when the dialog is
 * created (first show), so subclasses may set their fields after the constructor.
 */
public abstract class BDialog extends Dialog {

    public BDialog(Context context) {
        super(context);
    }

    /** The dialog's layout. Subclasses give it here or through getLayoutId(). */
    protected int getLayoutId2() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return -1;
    }

    protected abstract void initView(View view);

    /** true hides the soft keyboard when the dialog is dismissed. */
    protected boolean isKeyboardHideEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(getContext()).inflate(getLayoutId2(), null);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView(root);
    }

    /** Shows the dialog unless the activity is finishing or gone. */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }

    public void showDialog(Activity activity) {
        show(activity);
    }

    public void showSafely(Activity activity) {
        show(activity);
    }

    @Override
    public void dismiss() {
        if (isKeyboardHideEnabled()) {
            View focus = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (focus != null && imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException ignored) {
            // the window was already detached from its activity
        }
    }
}
