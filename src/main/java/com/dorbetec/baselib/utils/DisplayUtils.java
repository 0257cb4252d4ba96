/*
 * Pixel measurements of the display: the system status bar height, the width and height from the
 * default display's metrics, and a dp conversion that delegates to DensityUtils.
 */
package com.dorbetec.baselib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * Scales a framework dimension to the system's density, and returns 0 if the dimension is
     * missing. For example, a 24dp dimension read at context density 2.0 gives 48px, and 48 × 3.0
     * / 2.0 = 72px when the system density is 3.0.
     */
    private static int getSystemDimen(Context context, String dimenName) {
        int statusHeight = 0;
        try {
            int id = context.getResources().getIdentifier(dimenName, "dimen", "android");

            if (id > 0) {
                statusHeight = Math.round(context.getResources().getDimensionPixelSize(id) *
                        Resources.getSystem().getDisplayMetrics().density / context.getResources().getDisplayMetrics().density);
            }
        } catch (Resources.NotFoundException e) {
        }

        return statusHeight;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    public static int dpToPx(Context context, float dpValue) {
        return DensityUtils.dpToPx(context, dpValue);
    }
}
