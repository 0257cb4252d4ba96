/*
 * Reads the device advertising ID and ad-tracking flag by binding to the Play services identifier
 * service and calling it directly over Binder. fetchInfo checks that the package is installed,
 * binds with an AdvertisingServiceConnection and blocks until onServiceConnected hands over the
 * IBinder. It then wraps that binder in AdvertisingIdService to issue two raw transactions and
 * packs the results into an AdInfo. Once binding succeeds, the service is unbound on every path.
 * The wait blocks, so the fetch must run off the main thread.
 */
package bs.advertising;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import app.log.Logger2;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 获取advertising id
 */
class AdvertisingIdFetcher {

    /**
     * Passes the binder from the connection callback to the waiting caller through a queue of
     * capacity one; each instance serves one bind.
     */
    private static final class AdvertisingServiceConnection implements ServiceConnection {
        /**
         * Set by the first waitForBinder call so a connection can be waited on only once.
         */
        boolean binderRequested;
        private final LinkedBlockingQueue<IBinder> binderQueue;

        private AdvertisingServiceConnection() {
            this.binderRequested = false;
            this.binderQueue = new LinkedBlockingQueue(1);
        }

        /**
         * Blocks for up to 11 seconds and returns null on timeout; a second call throws
         * IllegalStateException instead.
         */
        public IBinder waitForBinder() throws InterruptedException {
            if (this.binderRequested) {
                throw new IllegalStateException();
            }
            this.binderRequested = true;
            return this.binderQueue.poll(11, TimeUnit.SECONDS);
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                Logger2.debug("AdvertisingIdClient", "onServiceConnected");
                // put blocks while the queue is full, for example on a second connect; an
                // interrupt there leaves the binder unqueued.
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            Logger2.debug("AdvertisingIdClient", "onServiceDisconnected");
        }
    }

    /**
     * Hand-written Binder proxy: each call writes the interface token the remote side checks,
     * transacts synchronously with flags 0, rethrows a remote exception through readException,
     * then reads the reply.
     */
    private static final class AdvertisingIdService implements IInterface {
        private IBinder binder;

        public AdvertisingIdService(IBinder pBinder) {
            this.binder = pBinder;
        }

        public IBinder asBinder() {
            return this.binder;
        }

        /**
         * Sends transaction code 1 with only the interface token and returns the string from the
         * reply.
         */
        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
                return id;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Sends transaction code 2 with the boolean written as an int (true becomes 1) and returns
         * true for any nonzero reply int.
         */
        public boolean isLimitAdTrackingEnabled(boolean isTrack) throws RemoteException {
            boolean limit = true;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(isTrack ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                if (0 == reply.readInt()) {
                    limit = false;
                }
                return limit;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public static final class AdInfo {
        private final String advertisingId;
        private final boolean limitAdTracking;

        AdInfo(String pAdvertisingId, boolean pLimitAdTrackingEnabled) {
            this.advertisingId = pAdvertisingId;
            this.limitAdTracking = pLimitAdTrackingEnabled;
        }

        public String getAdvertisingId() {
            return (String) this.advertisingId;
        }

        public String toString() {
            return "AdInfo{" +
                    "advertisingId='" + advertisingId + '\'' +
                    ", limitAdTrackingEnabled=" + limitAdTracking +
                    '}';
        }
    }

    /**
     * Throws IllegalStateException on the main thread, NameNotFoundException when the package is
     * absent, IOException when binding fails or no binder arrives in time, and RemoteException
     * from either call.
     */
    public static AdInfo fetchInfo(Context pContext) throws Exception {
        Logger2.debug("AdvertisingIdClient", "getAdvertisingIdInfo");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            // The result is unused; the call is there only to throw when the package is not
            // installed.
            pContext.getPackageManager().getPackageInfo(GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage(GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE);
            try {
                // A false return means nothing was bound, so there is nothing to unbind.
                if (pContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    Logger2.debug("AdvertisingIdClient", "bindService ok");
                    try {
                        IBinder waitForBinder = connection.waitForBinder();
                        if (waitForBinder == null) {
                            throw new IOException("Google Play connection failed");
                        }
                        AdvertisingIdService service = new AdvertisingIdService(waitForBinder);
                        // Java evaluates arguments left to right, so the ID transaction runs
                        // before the tracking one over the same binder.
                        AdInfo adInfo = new AdInfo(service.getAdvertisingId(), service.isLimitAdTrackingEnabled(true));
                        Logger2.debug("AdvertisingIdClient", "adInfo: " + adInfo);
                        return adInfo;
                    } catch (Exception e) {
                        throw e;
                    } finally {
                        // Also runs after a timeout or a failed transaction, so a successful bind
                        // is always released.
                        pContext.unbindService(connection);
                    }
                } else {
                    throw new IOException("Google Play connection failed");
                }
            } catch (Exception e2) {
                throw e2;
            }
        } catch (Exception e3) {
            throw e3;
        }
    }
}
