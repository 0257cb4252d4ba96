/*
 * Parses a red packet records response for a CommonCallback. A result code of 0 with a data object
 * becomes a RedPacketRecords built by fromJson. Any other outcome becomes a failure with a code
 * and a message.
 */
package app.fission;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.RedPacketRecords;

import org.json.JSONObject;

public final class RedPacketRecordsListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public RedPacketRecordsListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int statusCode) {
        callback.onFailed(statusCode, StringFog.decrypt(""));
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt(StringFog.decrypt(""));
            if (code == 0) {
                // The nested object is turned back into a string for fromJson. If that object is
                // absent, calling toString on null throws, and the catch reports -1.
                RedPacketRecords recordData = RedPacketRecords.fromJson(jsonObject.optJSONObject(StringFog.decrypt("")).toString());
                if (recordData != null) {
                    callback.onSuccess(recordData);
                } else {
                    // A null from fromJson gets the same code, -1, as a parse failure.
                    callback.onFailed(-1, StringFog.decrypt(""));
                }
            } else {
                // A non-zero server code is passed on unchanged, together with the message field
                // from the body.
                callback.onFailed(code, jsonObject.optString(StringFog.decrypt("")));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringFog.decrypt(""));
        }
    }
}
