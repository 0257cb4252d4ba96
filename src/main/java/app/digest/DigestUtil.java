/*
 * Has one static method; null input and any digest failure both return "", so callers cannot tell
 * the two apart.
 */
package app.digest;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Lower-case hex MD5 of a byte array (e.g. an app signature); "" on failure.
 */
public final class DigestUtil {

    private DigestUtil() {
    }

    public static String digest(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // b & 0xff turns a signed byte such as -1 into 255, so it prints as ff rather than
                // a negative value; %02x pads 10 to 0a.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
