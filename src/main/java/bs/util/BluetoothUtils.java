package bs.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * The device's Bluetooth address; "" when there is no adapter or it may not be read.
 */
public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    @SuppressWarnings("MissingPermission")
    public static String getAddress(Context context) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            String address = adapter == null ? null : adapter.getAddress();
            return address == null ? "" : address;
        } catch (Exception | Error e) {
            return "";
        }
    }
}
