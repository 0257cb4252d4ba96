package com.prirato.sect;

import crypto.StringDecoder;

/** The fission module's name for crypto.StringDecoder. */
public final class StringFog {

    private StringFog() {
    }

    public static String decrypt(String value) {
        return StringDecoder.decode(value);
    }
}
