/*
 * Decodes a key, appends it to the caller's builder, which stays changed, and logs the builder's
 * whole text.
 */
package app.log3;

import crypto.StringDecoder;
import bs.AppEnv.AdDebugLog;

public final class LogHelper {
    public static void appendAndLog(String encodedKey, StringBuilder builder) {
        builder.append(StringDecoder.decode(encodedKey));
        AdDebugLog.log(builder.toString());
    }
}
