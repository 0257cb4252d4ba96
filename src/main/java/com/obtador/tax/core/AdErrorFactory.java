package com.obtador.tax.core;

import com.obtador.tax.ErrorCode;

/**
 * Turns an HTTP/transport result code into the SDK's error: 0 internal, 1 bad state or response,
 * 2 no connection, 3 no fill, 4 timeout.
 */
public final class AdErrorFactory {

    private AdErrorFactory() {
    }

    public static ErrorCode create(int code) {
        if (code == 204) {
            return ErrorCode.ofCode3("NO FILL");
        }
        if (code == -1) {
            return ErrorCode.ofCode4("NETWORK ERROR OR TIMEOUT");
        }
        if (code >= 400 && code < 600) {
            return ErrorCode.ofCode1("HTTP " + code);
        }
        return ErrorCode.ofCode0("ERROR " + code);
    }

    public static ErrorCode createError(int code) {
        return create(code);
    }
}
