// Stand-in for TradPlus (com.tradplus.ads): why a load failed.
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The "no fill" answer every load of this stand-in gets. */
    public static TPAdError noFill() {
        return new TPAdError(12, "No ad network in this build");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
