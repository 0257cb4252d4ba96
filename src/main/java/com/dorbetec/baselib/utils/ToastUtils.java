/*
 * Shows one toast at a time: a new message cancels the previous toast instead of queueing behind
 * it. Any error is swallowed.
 */
package com.dorbetec.baselib.utils;

import android.content.Context;
import android.widget.Toast;

import com.dorbetec.baselib.app.BaseApplication;

public class ToastUtils {

    private static Toast toast = null;
    /**
     * Read when the class is initialised, so BaseApplication.getContext() must be available before
     * ToastUtils is first used.
     */
    private static final Context appContext = BaseApplication.getContext().getApplicationContext();

    public static void showToast(int resid) {
        try {
            showToast(appContext.getResources().getString(resid));
        } catch (Exception e) { }
    }

    public static void showToast(final CharSequence txt) {
        showToast(txt, Toast.LENGTH_SHORT);
    }

    public static Toast showToast(final CharSequence txt, int duration) {
        try {
            // Cancelling first means rapid calls show only the latest text.
            if (toast != null) {
                toast.cancel();
            }
            toast= Toast.makeText(appContext, txt, duration);
            toast.show();
        } catch (Exception e) { }
        // Returns the shared toast field, which is null if no toast has ever been created.
        return toast;
    }
}
