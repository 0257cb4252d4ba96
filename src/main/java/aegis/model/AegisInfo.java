package aegis.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's verdict on the device: the device id on success, or why it failed.
 */
public class AegisInfo {

    @SerializedName("result")
    private String result;

    @SerializedName("fail_reason")
    private String failReason;

    @SerializedName("fail_detail")
    private String failDetail;

    public String getResult() {
        return result;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFailDetail() {
        return failDetail;
    }

    @Override
    public String toString() {
        return "AegisInfo{result='" + result + "', failReason='" + failReason + "', failDetail='" + failDetail + "'}";
    }
}
