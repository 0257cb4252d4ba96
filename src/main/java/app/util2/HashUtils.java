/*
 * Turns a string into a lowercase hex digest. hash encodes the string with a fixed charset, and
 * digest runs a MessageDigest with a fixed algorithm and writes each byte as two hex digits. Null
 * or empty input, an unsupported charset or an unknown algorithm all yield null.
 */
package app.util2;

import android.text.TextUtils;

import crypto.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class HashUtils {
    private static final String tag = StringDecoder.decode("");
    public static String hash(String parameterString) {
        if (TextUtils.isEmpty(parameterString)) {
            return null;
        }
        String result = null;
        try {
            result = digest(parameterString.getBytes(StringDecoder.decode("")), StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }
    private static String digest(byte[] parameterBytes, String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.reset();
            messageDigest.update(parameterBytes);
            byte[] resultBytes = messageDigest.digest();
            // Two hex characters per digest byte.
            StringBuilder builder = new StringBuilder(resultBytes.length << 1);
            for (byte resultByte : resultBytes) {
                // High nibble first, then low: byte 0xA7 becomes "a" then "7". Masking with 0xff
                // keeps a negative byte from sign-extending before the shift.
                builder.append(Integer.toHexString((resultByte & 0xff) >> 4));
                builder.append(Integer.toHexString(resultByte & 0x0f));
            }
            return builder.toString();
        } catch (Exception e) {
        }
        return null;
    }
}
