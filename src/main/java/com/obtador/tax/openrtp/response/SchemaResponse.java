package com.obtador.tax.openrtp.response;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/** URL schemes the landing page may open, each with the package that handles it. */
public class SchemaResponse implements Serializable {
    private final HashMap<String, String> packages = new HashMap<>();

    public static SchemaResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        SchemaResponse r = new SchemaResponse();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String scheme = keys.next();
            String pkg = json.optString(scheme, null);
            if (pkg != null) {
                r.packages.put(scheme, pkg);
            }
        }
        return r;
    }

    /** The package for a scheme, or null. */
    public String getPackageName(String scheme) {
        return scheme == null ? null : packages.get(scheme);
    }
}
