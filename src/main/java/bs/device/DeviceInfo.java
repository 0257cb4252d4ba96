package bs.device;

import android.content.Context;

import app.device.UserAgentProvider;

/**
 * Warms the device values the offerwall requests send, so the first request need not wait for
 * them (the WebView user agent is slow to read the first time).
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static void init(Context context) {
        UserAgentProvider.getUserAgent(context);
    }
}
