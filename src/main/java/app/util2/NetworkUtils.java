/*
 * Reports whether the active network is connected. Any failure to get the ConnectivityManager or
 * its network info counts as no network.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import crypto.StringDecoder;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo parameterNetworkInfo = getActiveNetwork(context);
        return parameterNetworkInfo != null && parameterNetworkInfo.isConnected();
    }
    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }
}
