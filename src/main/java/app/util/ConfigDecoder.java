package app.util;

import crypto.StringDecoder;

/** Decodes a bundled config file's text; the same decoder as crypto.StringDecoder. */
public final class ConfigDecoder {

    private ConfigDecoder() {
    }

    public static String decode(String text) {
        return StringDecoder.decode(text);
    }
}
