package app.util2;

import android.text.TextUtils;

import crypto.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {

    private static Pattern mainPattern = Pattern.compile(StringDecoder.decode(""));
    private static Pattern secondaryPattern = Pattern.compile(StringDecoder.decode(""));

    /**
     * Reads stream content and returns as String
     *
     * @param theStream stream to read
     * @return stream content in String
     */
    public static String readStream(InputStream theStream) throws IOException {
        ByteArrayOutputStream theStreamContent = new ByteArrayOutputStream();
        byte[] theTemp = new byte[4096];
        int theReadBytes = 0;

        while (theReadBytes != -1) {
            theStreamContent.write(theTemp, 0, theReadBytes);
            theReadBytes = theStream.read(theTemp);
        }

        theStream.close();

        return theStreamContent.toString();
    }

    /**
     * Check a text matches the mainPattern
     * @param theText text to check
     * @return True if the text matches
     */
    public static boolean matchesMainPattern(String theText) {
        boolean theMatches = false;
        if (!TextUtils.isEmpty(theText)) {
            Matcher theMatcher = mainPattern.matcher(theText);
            theMatches = theMatcher.matches();
        }

        return theMatches;
    }

    /**
     * Check a text matches the secondaryPattern
     * @param theText text to check
     * @return True if the text matches
     */
    public static boolean matchesSecondaryPattern(String theText) {
        boolean theMatches = false;
        if (!TextUtils.isEmpty(theText)) {
            Matcher theMatcher = secondaryPattern.matcher(theText);
            theMatches = theMatcher.matches();
        }

        return theMatches;
    }

    /**
     * Converts a time string of hours, minutes and seconds to millis (int)
     *
     * @param time          time to convert
     * @return time in millis, or null if the string has not three parts
     */
    public static Integer parseTimeToMillis(String time) {
        if (time == null) {
            return null;
        }

        String[] theparts = time.split(StringDecoder.decode(""));
        if (theparts.length != 3) {
            return null;
        }
        else {
            return Integer.parseInt(theparts[0]) * 60 * 60 * 1000 + Integer.parseInt(theparts[1]) * 60 * 1000 + ((int) (Float.parseFloat(theparts[2]) * 1000));
        }
    }
}
