package app.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import crypto.StringDecoder;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Provides access to the AdIdService.
 */
class AdIdService {

    /**
     * Synchronously obtains the {@link AdIdInfo} or throws an exception if it can't be obtained.
     *
     * @param ctx The context
     * @return The Ad info if retrieved
     * @throws Exception if the service isn't available
     */
    public static AdIdInfo getAdInfo(Context ctx) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode(""), new Throwable());
        }

        try {
            // Check that the package providing the service is installed
            ctx.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0);
        }
        catch (Exception e) {
            throw e;
        }

        ServiceWaiter waiter = new ServiceWaiter();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(StringDecoder.decode(""));

        boolean connected = ctx.bindService(intent, waiter, Context.BIND_AUTO_CREATE);
        if (!connected) {
            throw new IOException(StringDecoder.decode(""));
        }

        try {
            ServiceProxy proxy = new ServiceProxy(waiter.takeBinder());
            return new AdIdInfo(proxy.getId(), proxy.isLimitAdTrackingEnabled(true));
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            ctx.unbindService(waiter);
        }
    }

    /**
     * The obtained ad info.
     */
    public static final class AdIdInfo {

        /**
         * The ad id
         */
        private final String id;

        /**
         * Whether limit is enabled or disabled
         */
        private final boolean limitEnabled;

        /**
         * Constructs an ad info holder.
         *
         * @param id           The Ad ID.
         * @param limitEnabled Whether the limit is enabled for this user.
         */
        AdIdInfo(String id, boolean limitEnabled) {
            this.id = id;
            this.limitEnabled = limitEnabled;
        }

        /**
         * @return The ad id.
         */
        public String getId() {
            return id;
        }

        /**
         * @return Whether limited ad tracking is enabled.
         */
        public boolean isLimitEnabled() {
            return limitEnabled;
        }

    }

    /**
     * Talks to the bound service through its raw binder.
     */
    private static final class ServiceProxy implements IInterface {

        /**
         * The binder for the active service that has been made ready
         */
        private IBinder binder;

        /**
         * Create service proxy to query IPC service
         * @param pBinder The binder for the service
         */
        public ServiceProxy(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getId() throws RemoteException {
            Parcel theData = Parcel.obtain();
            Parcel theReply = Parcel.obtain();
            String theId;

            try {
                theData.writeInterfaceToken(StringDecoder.decode(""));
                binder.transact(1, theData, theReply, 0);
                theReply.readException();
                theId = theReply.readString();
            }
            finally {
                theReply.recycle();
                theData.recycle();
            }
            return theId;
        }

        public boolean isLimitAdTrackingEnabled(boolean pWithId) throws RemoteException {
            Parcel theData = Parcel.obtain();
            Parcel theReply = Parcel.obtain();
            boolean theIsLAT;

            try {
                theData.writeInterfaceToken(StringDecoder.decode(""));
                theData.writeInt(pWithId ? 1 : 0);
                binder.transact(2, theData, theReply, 0);
                theReply.readException();
                theIsLAT = theReply.readInt() != 0;
            }
            finally {
                theReply.recycle();
                theData.recycle();
            }
            return theIsLAT;
        }
    }

    /**
     * Waits for the IBinder of the bound service
     */
    private static final class ServiceWaiter implements ServiceConnection {

        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        boolean alreadyTaken = false;

        @Override
        public void onServiceConnected(ComponentName pName, IBinder pService) {
            try {
                binderQueue.put(pService);
            }
            catch (InterruptedException pE) {
                // Ignore
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName pName) {
            // Disconnected
        }

        public IBinder takeBinder() throws InterruptedException {
            if (alreadyTaken){
                throw new IllegalStateException();
            }

            alreadyTaken = true;
            return binderQueue.take();
        }
    }

}
