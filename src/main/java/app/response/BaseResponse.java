/*
 * Generic Gson-mapped response envelope holding a status code, a sub code, a message and a typed
 * data payload; only code 0 counts as success.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    /**
     * Defaults to -1, so a body without a code field, or an instance built locally, reads as a
     * failure.
     */
    @SerializedName("code")
    private int mCode = -1;

    @SerializedName("sub_code")
    private int mSubCode;

    /**
     * Gson fills this from either the "message" or the "msg" field.
     */
    @SerializedName(value = "message", alternate = "msg")
    private String mMessage = "";

    @SerializedName("data")
    private T mData = null;

    public int getCode() {
        return mCode;
    }

    public int getSubCode() {
        return mSubCode;
    }

    public boolean isSuccess() {
        return mCode == 0;
    }

    public String getMessage() {
        return mMessage;
    }

    public T getData() {
        return mData;
    }

    /**
     * Only the code goes back to -1; the message, sub code and data keep their values.
     */
    public BaseResponse<T> reset() {
        mCode = -1;
        return this;
    }

    @Override
    public String toString() {
        return "Response{" +
                "mCode=" + mCode +
                ", mSubCode=" + mSubCode +
                ", mMessage='" + mMessage + '\'' +
                ", mData=" + mData +
                '}';
    }

    public BaseResponse<T> setCode(int code) {
        mCode = code;
        return this;
    }

    public BaseResponse<T> setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * Example: a message of "timeout" followed by appendMessage("retry") gives "timeout, retry"; a
     * null argument changes nothing.
     */
    public BaseResponse<T> appendMessage(String message) {
        if (message != null) {
            mMessage = mMessage != null ? mMessage + ", " + message : message;
        }
        return this;
    }
}
