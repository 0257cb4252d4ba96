/*
 * Reads an input stream to its end in 1024-char chunks and returns it as one string decoded as
 * UTF-8. Closing the stream is left to the caller.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class StreamUtil {

    private static final String TAG = StreamUtil.class.getSimpleName();

    public static String readStream(InputStream is) throws IOException {
        char[] buf = new char[1024];
        StringBuilder sb = new StringBuilder();
        Reader reader = new InputStreamReader(is, "UTF-8");
        while (true) {
            int len = reader.read(buf, 0, 1024);
            // read returns -1 only at the end of the stream, and a read of 0 chars appends
            // nothing.
            if (len >= 0) {
                sb.append(buf, 0, len);
            } else {
                return sb.toString();
            }
        }
    }
}
