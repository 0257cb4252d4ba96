/*
 * Turns a fission server response into a map of contribution records, keyed by the keys of the
 * response's nested object, and reports either that map or a failure to the wrapped callback.
 * onFail forwards a transport status code. onSuccess parses the body, checks a result code and
 * then walks the nested object two levels deep.
 */
package app.fission;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.ContributionRecord;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ContributionRecordsListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public ContributionRecordsListener(CommonCallback callback) {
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
            // Only a result code of 0 counts as success. optInt returns 0 when the field is
            // missing, so a body without a code is also treated as success.
            if (code == 0) {
                JSONObject records = jsonObject.optJSONObject(StringFog.decrypt(""));
                HashMap<String, ContributionRecord> recordsResult = new HashMap<>();
                // A failure while walking the records is only printed, and the partly filled map
                // is still delivered as success. Such failures include records being null because
                // the field is absent, or an entry not being an object.
                try {
                    Iterator<String> it = records.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        JSONObject apprenticeRecords = records.getJSONObject(key);
                        int total = apprenticeRecords.optInt(StringFog.decrypt(""));

                        HashMap<String, Integer> breakdown = new HashMap<>();
                        Iterator<String> it2 = apprenticeRecords.keys();
                        while (it2.hasNext()) {
                            String breakdownKey = it2.next();
                            // Every key except the one read as the total goes into the breakdown.
                            // For example, an entry with total 30 and fields a:10 and b:20 becomes
                            // ContributionRecord(30, {a=10, b=20}). A non-numeric value is stored
                            // as 0 by optInt.
                            if (!breakdownKey.equals(StringFog.decrypt(""))) {
                                breakdown.put(breakdownKey, apprenticeRecords.optInt(breakdownKey));
                            }
                        }
                        recordsResult.put(key, new ContributionRecord(total, breakdown));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onSuccess(recordsResult);
            } else {
                callback.onFailed(code, jsonObject.optString(StringFog.decrypt("")));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringFog.decrypt(""));
        }
    }
}
