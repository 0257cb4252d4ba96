// Stand-in for the ByteDance Hume APK channel reader (com.bytedance.hume.readapk): no channel block is written into this build, so none is read.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** The channel string from the APK's signing block; null when there is none. */
    public static String a(Context context) {
        return null;
    }
}
