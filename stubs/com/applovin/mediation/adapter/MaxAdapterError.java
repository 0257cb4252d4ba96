// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): an adapter error with its code.
package com.applovin.mediation.adapter;

public class MaxAdapterError {
    public static final MaxAdapterError UNSPECIFIED = new MaxAdapterError(-5200, "Unspecified Error");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No Fill");
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-5209, "Internal Error");
    public static final MaxAdapterError NO_CONNECTION = new MaxAdapterError(-5207, "No Connection");
    public static final MaxAdapterError TIMEOUT = new MaxAdapterError(-5206, "Timeout");
    public static final MaxAdapterError NOT_INITIALIZED = new MaxAdapterError(-5205, "Not Initialized");
    public static final MaxAdapterError INVALID_LOAD_STATE = new MaxAdapterError(-5201, "Invalid Load State");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(-4205, "Ad Display Failed");

    private final int errorCode;
    private final String errorMessage;
    private final int thirdPartySdkErrorCode;
    private final String thirdPartySdkErrorMessage;

    public MaxAdapterError(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, 0, "");
    }

    public MaxAdapterError(int errorCode, String errorMessage, int thirdPartySdkErrorCode, String thirdPartySdkErrorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.thirdPartySdkErrorCode = thirdPartySdkErrorCode;
        this.thirdPartySdkErrorMessage = thirdPartySdkErrorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "MaxAdapterError{" + errorCode + ", " + errorMessage + ", " + thirdPartySdkErrorCode + ", " + thirdPartySdkErrorMessage + "}";
    }
}
