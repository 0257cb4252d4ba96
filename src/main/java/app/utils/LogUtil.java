package app.utils;

import android.util.Log;

public class LogUtil {

	public static void logError(String tag, String message){
		// Logging depends on the level of the fixed tag "PriraTo", not the passed tag. By default
		// only INFO and above are loggable, so debug output is off.
		if (Log.isLoggable("PriraTo", Log.ERROR)) {
			Log.e(tag(tag), message);
		}
	}
	public static void logDebug(String tag, String content){
		if (Log.isLoggable("PriraTo", Log.DEBUG)) {
			Log.d(tag(tag), content, null);
		}
	}

	private static String tag(String tag) {
		return "PriraTo_2.3.4_" + tag;
	}
}
