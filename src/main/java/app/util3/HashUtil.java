/*
 * Hashes a string with MD5 and renders the digest as lowercase hex.
 */
package app.util3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class HashUtil {

    /**
     * md5
     */
    public static String md5(String string) {
        byte[] hash;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // if that charset differs; a null string throws here.
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string, not null, signals that MD5 is unavailable.
            return "";
        }

        return toHex(hash);
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Each byte becomes two hex digits, high nibble first, so a 16-byte digest gives 32
            // characters; for example byte 0xA5 yields "a" then "5", and masking before shifting
            // keeps negative bytes from sign-extending.
            sb.append(Integer.toHexString((b & 0xf0) >>> 4));
            sb.append(Integer.toHexString(b & 0x0f));
        }
        return sb.toString().toLowerCase(Locale.US);
    }
}
