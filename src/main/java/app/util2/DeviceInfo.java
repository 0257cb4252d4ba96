package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import java.util.Locale;

import app.log2.LogUtil;
import com.obtador.tax.StringDecoder;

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
			LogUtil.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + settingValue);
		} catch (Exception e) {
		}
		return settingValue;
	}

	public static String getPrimaryId(Context context) {
		return DeviceIdProvider.getPrimaryId(context);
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
			return Locale.ENGLISH.getLanguage();
		} catch (Exception e) {
			return StringDecoder.decode("");
		}
	}

}
