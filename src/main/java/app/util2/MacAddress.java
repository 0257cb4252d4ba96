/*
 * Returns a MAC address string by a route chosen from the API level. Below M it asks WifiManager.
 * On M it reads the hardware address of named network interfaces, then falls back to reading
 * files. Above M it tries interfaces first and then WifiManager. The result may be "", null from
 * the interface or file helpers, or whatever the chosen source returns.
 */
package app.util2;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

import crypto.StringDecoder;

/**
 * Util for MAC address.
 */
public class MacAddress {
    /**
     * Get the MAC address with the support for Android M (API level 23).
     *
     * @param context Application context
     * @return mac address
     */
    public static String getMacAddress2(Context context) {
        // A null context short-circuits to "" before any lookup.
        if (context == null) return "";
        String mac = "";
        // Example: API 22 uses WifiManager only, API 23 uses interfaces then files, and API 26
        // uses interfaces then WifiManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getWifiMacAddress(context);
        }
        else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            mac = getInterfaceMacAddress();
            // TextUtils.isEmpty counts null as empty, so a null from getInterfaceMacAddress also
            // triggers the fallback.
            if (TextUtils.isEmpty(mac)) mac = getMacFromFiles();
        }
        else {
            mac = getInterfaceMacAddress();
            if (TextUtils.isEmpty(mac)) mac = getWifiMacAddress(context);
        }
        return mac;
    }

    private static String getWifiMacAddress(Context context) {
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
		if (wifiManager != null) {
			// The reported MAC string is passed through unchanged, even if it is null.
			return wifiManager.getConnectionInfo().getMacAddress();
		}
		return "";
    }

    private static String getInterfaceMacAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface netInf = en.nextElement();
                // An interface matches either of two decoded names; the enumeration order decides
                // which one is used when both exist.
                if (StringDecoder.decode("").equals(netInf.getName())
                        || StringDecoder.decode("").equals(netInf.getName())) {
                    // Only the first matching interface is checked.
                    byte[] byteAddr = netInf.getHardwareAddress();
                    // A matched interface without a hardware address returns null at once, and
                    // later interfaces are not checked.
                    if (byteAddr == null || byteAddr.length == 0) {
                        return null;
                    }
                    StringBuilder res = new StringBuilder();
                    for (int i = 0; i < byteAddr.length; i++) {
                        // Each byte is appended using a decoded format string.
                        res.append(String.format(StringDecoder.decode(""), byteAddr[i]));

                    }
                    if (res.length() > 0) {
                        // Drops the final character, which, for a per-byte format ending in a
                        // separator, is the extra trailing separator.
                        res.deleteCharAt(res.length() - 1);
                    }
                    // Locale.ENGLISH makes the lowercasing independent of the device locale.
                    return res.toString().toLowerCase(Locale.ENGLISH);
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    private static String getMacFromFiles() {
        try {
            // The three candidate paths are tried in order, and the first file giving a non-null
            // line wins.
            String path[] = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")};
            for (String aPath : path) {
                String macAddress = readMacFromFile(aPath);
                if (macAddress != null) {
                    return macAddress;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the file's first line, or null when it cannot be opened, is empty, or the read
     * fails.
     */
    private static String readMacFromFile(String filePath) {
        FileReader fstream = null;
        BufferedReader in = null;
        try {
            fstream = new FileReader(filePath);
            in = new BufferedReader(new FileReader(filePath), 1024);
            return in.readLine();
        } catch (Exception ignored) {
        } finally {
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (Exception ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

}
