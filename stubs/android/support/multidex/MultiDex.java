// Stand-in for android.support.multidex.MultiDex (Android Support Library multidex, not on Maven Central): installs nothing, as on API 21+ the runtime loads every dex file itself.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
