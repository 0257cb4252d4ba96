package aegis.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply to a device request (Gson). Locally made replies (create()) carry an error
 * code and message only.
 */
public class AegisInfoResponse {

    @SerializedName("code")
    private int code = -1;

    @SerializedName(value = "message", alternate = "msg")
    private String message = "";

    @SerializedName("data")
    private AegisInfo aegisInfo;

    public static AegisInfoResponse create() {
        return new AegisInfoResponse();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AegisInfo getAegisInfo() {
        return aegisInfo;
    }

    @Override
    public String toString() {
        return "AegisInfoResponse{code=" + code + ", message='" + message + "', aegisInfo=" + aegisInfo + "}";
    }
}
