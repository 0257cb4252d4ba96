package aegis.env;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Whether the device runs the Havoc-OS custom ROM, read from the build's display and fingerprint
 * strings.
 */
public final class HavocDetector {

    private HavocDetector() {
    }

    public static boolean detect(Context context) {
        String text = (Build.DISPLAY + " " + Build.FINGERPRINT + " " + Build.HOST).toLowerCase(Locale.ROOT);
        return text.contains("havoc");
    }
}
