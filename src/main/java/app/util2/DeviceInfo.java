package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import java.util.Locale;

import app.log2.SdkLog;
import crypto.StringDecoder;

/**
 * The device info utils.
 * 
 */
public class DeviceInfo {
	/**
	 * Get the screen size class of the device: 2 for large and extra-large screens, otherwise 1.
	 */
	public static int getScreenSizeClass(Context context) {
		int screenSizeClass = 1;
		Configuration configuration = context.getResources().getConfiguration();
		int screenLayout = configuration.screenLayout;
		screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (screenLayout) {
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				screenSizeClass = 2;
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				screenSizeClass = 2;
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				screenSizeClass = 1;
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				screenSizeClass = 1;
				break;
		}
		return screenSizeClass;
	}

	/**
	 * Read the system setting.
	 */
	public static String readSystemSetting(Context context) {
		String settingValue = "";
		try {
			settingValue = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(""));
			SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + settingValue);
		} catch (Exception e) {
		}
		return settingValue;
	}

	public static String getPrimaryId(Context context) {
		return DeviceIdProvider.getPrimaryId(context);
	}

	/** The app's own device id (app.util2.DeviceId). */
	public static String getDeviceId(Context context) {
		return DeviceId.getDeviceId(context);
	}

	/** OAID (the open advertising id of some device makers); this app has no OAID provider. */
	public static String getOaid(Context context) {
		return getPrimaryId(context);
	}

	public static String getAndroidId(Context context) {
		return app.util3.DeviceInfo.getAndroidId(context);
	}

	/** The IMEI is not readable by apps on current Android; always empty. */
	public static String getImei(Context context) {
		return "";
	}

	/** The device's first non-loopback IPv4 address, or "". */
	public static String getIpAddress(Context context) {
		try {
			for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
				for (java.net.InetAddress addr : java.util.Collections.list(ni.getInetAddresses())) {
					if (!addr.isLoopbackAddress() && addr instanceof java.net.Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception ignored) {
		}
		return "";
	}

	public static String getSecondaryId(Context context) {
		return DeviceIdProvider.getSecondaryId(context);
	}

	/**
	 * Get the orientation status of the device: 0 for portrait, 1 for landscape, -1 otherwise.
	 */
	public static int getOrientation(Context context) {
		int orientation = context.getResources().getConfiguration().orientation;
		if (Configuration.ORIENTATION_PORTRAIT == orientation) {
			return 0;
		}
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			return 1;
		}
		return -1;
	}

	public static String getLanguage(Context context) {
		try {
			return Locale.getDefault().getLanguage();
		} catch (Exception e) {
			return StringDecoder.decode("");
		}
	}

}
