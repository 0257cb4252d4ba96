/*
 * Reads display facts from a Context: dp-to-pixel conversion, screen width and height, density,
 * densityDpi and orientation. The screen size and densityDpi lookups catch exceptions and fall
 * back to 0 or -1. The other methods let exceptions reach the caller.
 */
package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import crypto.StringDecoder;

public class DisplayUtils {
    public static int dpToPx(Context context, float parameterFloat) {
        //return from dp * (dpi / 160)
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero: 10.5 dp at density 2.0 gives 21, while 10.3 dp at 1.5
        // gives 15 (from 15.45).
        return (int) (parameterFloat * scale);
    }
    public static int getScreenWidth(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // Reads the default display's metrics. On failure it returns 0, which callers must
            // treat as unknown rather than as a real width.
            WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
            manager.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static int getScreenHeight(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
            manager.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return metrics.densityDpi;
        } catch (Exception e) {

        }
        // -1 signals that the lookup failed.
        return -1;
    }
    /**
     * Returns the Configuration orientation constant as is.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
