// Stand-in for IronSource SDK (com.ironsource.sdk:mediationsdk): collects device data for the given keys; none is collected here.
package com.ironsource.mediationsdk;

import java.util.List;

import org.json.JSONObject;

public class m {
    public JSONObject a(List<String> keys) {
        return new JSONObject();
    }
}
