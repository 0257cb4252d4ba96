/*
 * Maps the active network reported by ConnectivityManager onto the connection-type codes. No
 * network, a network that is not connected, an unlisted transport or any exception all give 0;
 * ethernet and wifi map directly; and mobile networks are split by subtype in mobileGeneration.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's connection type as an OpenRTB "connectiontype" code: 0 unknown, 1 ethernet,
 * 2 wifi, 3 cellular (generation unknown), 4 2G, 5 3G, 6 4G, 7 5G.
 */
public final class ConnectionInfo {

    private ConnectionInfo() {
    }

    /**
     * This uses the deprecated NetworkInfo API, hence the suppression; a context without the
     * service gives a null manager and code 0.
     */
    @SuppressWarnings("deprecation")
    public static int getConnectionType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return 1;
                case ConnectivityManager.TYPE_WIFI:
                    return 2;
                case ConnectivityManager.TYPE_MOBILE:
                    // The transport type alone cannot show the generation, so the radio subtype
                    // decides it.
                    return mobileGeneration(info.getSubtype());
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static int mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                // These are 2G-era radio types.
                return 4;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 5;
            case TelephonyManager.NETWORK_TYPE_LTE:
                // LTE counts as 4G, code 6.
                return 6;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 7;
            default:
                // A mobile subtype not listed here, including an unknown one, counts as cellular
                // of unknown generation (3) rather than 0.
                return 3;
        }
    }
}
