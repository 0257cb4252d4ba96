/*
 * Looks up a string resource by name in the app's own package and returns its text.
 */
package app.util2;

import android.content.Context;

import crypto.StringDecoder;

public class ResourceUtils {
    public static String getStringByName(Context parameterContext, String name) {
        // getIdentifier returns 0 when no resource matches, and getString(0) then throws, so an
        // unknown name ends in an exception.
        int resId = parameterContext.getResources().getIdentifier(name, StringDecoder.decode(""), parameterContext.getPackageName());
        return parameterContext.getResources().getString(resId);
    }
}
