/*
 * Runnable that calls getDeviceId for its captured context and throws away the result, so running
 * it only fills the cached id.
 */
package app.device2;

import android.content.Context;

public final class DeviceIdProvider$1 implements Runnable {
    final Context context;

    public DeviceIdProvider$1(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        DeviceIdProvider.getDeviceId(this.context);
    }
}
