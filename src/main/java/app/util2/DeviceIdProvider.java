/*
 * Both identifier lookups ignore the context and return an empty string, so callers get "" and
 * never null.
 */
package app.util2;

import android.content.Context;

public class DeviceIdProvider {

    public static String getPrimaryId(final Context ctx) {
        return "";
    }

    public static String getSecondaryId(final Context ctx) {
        return "";
    }

}
