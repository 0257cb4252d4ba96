package bs.codec;

import crypto.StringDecoder;

/** The PriraTo SDK's name for crypto.StringDecoder. */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
