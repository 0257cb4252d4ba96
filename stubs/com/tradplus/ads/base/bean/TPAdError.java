// Stand-in for TradPlus (com.tradplus.ads): why a load failed.
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The answer of a load that gets no ad. */
    public static TPAdError noFill() {
        return new TPAdError(12, "No fill");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
