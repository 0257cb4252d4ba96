/*
 * Holds the app named by a bid's "app" object, read by parse. A missing object gives null rather
 * than an empty instance, and absent fields stay null.
 */
package com.obtador.tax.openrtp.response;

import org.json.JSONObject;

import java.io.Serializable;

/** The advertised app: "name" and "package". */
public class AppResponse implements Serializable {
    private String appName;
    private String packageName;

    public static AppResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppResponse r = new AppResponse();
        r.appName = JsonUtil.str(json, "name");
        r.packageName = JsonUtil.str(json, "package");
        return r;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
