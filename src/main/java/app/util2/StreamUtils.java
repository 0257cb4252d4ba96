/*
 * Reads a whole stream as text in the given charset. On any Exception or Error it logs and returns
 * null.
 */
package app.util2;

import app.log2.SdkLog;

import crypto.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class StreamUtils {
    private static final String logTag = StringDecoder.decode("");
    public static String readStream(InputStream stream, Charset charset) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(stream, charset);
            StringBuilder builder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // readLine drops line terminators and they are not added back, so "a\nb" comes back as
            // "ab".
            String temp = bufferedReader.readLine();
            while (temp != null) {
                builder.append(temp);
                temp = bufferedReader.readLine();
            }
            return builder.toString();
        } catch (Exception | Error e) {
            SdkLog.error(logTag, e.toString());
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both the success and failure paths; closing the reader also closes the
            // wrapped stream.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
