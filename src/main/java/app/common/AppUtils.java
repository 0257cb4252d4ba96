/*
 * Static helpers for banner placement: a readable label for logging an anchor position code, and a
 * dp-to-pixel conversion that defers to DisplayUtils.
 */
package app.common;

import android.app.Activity;

import app.util2.DisplayUtils;

/** Helpers of the banner placement (app.banner). */
public final class AppUtils {

    private AppUtils() {
    }

    /** The name of a banner anchor position (-1: placed by offsets). */
    public static String describePosition(int position) {
        switch (position) {
            case -1:
                return "OFFSET";
            case 0:
                return "CENTER_TOP";
            case 1:
                return "CENTER_BOTTOM";
            case 2:
                return "LEFT_TOP";
            case 3:
                return "RIGHT_TOP";
            case 4:
                return "LEFT_BOTTOM";
            case 5:
                return "RIGHT_BOTTOM";
            case 6:
                return "CENTER";
            default:
                // Codes outside -1..6 still give a label carrying the raw number; for example, 9
                // gives UNKNOWN(9).
                return "UNKNOWN(" + position + ")";
        }
    }

    public static int dpToPx(Activity activity, int dp) {
        return DisplayUtils.dpToPx(activity, dp);
    }
}
