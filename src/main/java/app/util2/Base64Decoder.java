/*
 * Decodes a Base64 string to bytes, then builds text from them using a charset named by a decoded
 * constant. If that charset is unsupported, a decoded fallback constant is returned instead.
 * Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught here.
 */
package app.util2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import crypto.StringDecoder;

/**
 * Simple base64 decoder.
 */
public class Base64Decoder {
    /**
     * Decode the given base64 string.
     */
    public static String decodeBase64(String base64String){
        byte[] decoded = Base64.decode(base64String, Base64.DEFAULT);
        String decodedString = StringDecoder.decode("");
        try {
            decodedString = new String(decoded, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;
    }
}
