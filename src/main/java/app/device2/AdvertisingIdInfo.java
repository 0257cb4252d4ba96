package app.device2;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The Google advertising id, read through Play services. Blocks, so it must not run on the main
 * thread; throws when Play services are not there.
 */
final class AdvertisingIdInfo {

    final String id;

    private AdvertisingIdInfo(String id) {
        this.id = id;
    }

    static AdvertisingIdInfo getInfo(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new AdvertisingIdInfo(info == null ? null : info.getId());
    }
}
