// Stand-in for the satori event SDK (com.satori.sdk.io.event): a random device id made once and kept in the app's preferences.
package com.satori.sdk.io.event.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class OpenUDIDClient {

    private static final String PREFS = "openudid_prefs";
    private static final String KEY = "openudid";

    private OpenUDIDClient() {
    }

    public static synchronized String getOpenUDID(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
