// Stand-in for IronSource SDK (com.ironsource.sdk:mediationsdk): post-processes the "md" block; nothing to do here.
package com.ironsource.environment.c;

import org.json.JSONObject;

public final class b {
    private b() {
    }

    public static JSONObject a(JSONObject md) {
        return null;
    }
}
