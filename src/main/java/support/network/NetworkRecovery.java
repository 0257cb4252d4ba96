package support.network;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * What a tap on a "no network" view does: reload the screen when the connection is back, or
 * open the system's network settings while it is still missing.
 */
public class NetworkRecovery {

    public static void retry(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isConnected(activity)) {
            activity.recreate();
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
