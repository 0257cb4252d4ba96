package com.dorbetec.baselib.utils;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(Context context, float dpValue) {
        return roundScaled(dpValue, context.getResources().getDisplayMetrics().density);
    }

    public static int roundScaled(float value, float density) {
        return (int) ((value * density) + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
