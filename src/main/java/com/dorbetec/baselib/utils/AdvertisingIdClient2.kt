/*
 * Reads the Google advertising ID by binding directly to the Play services identifier service and
 * sending raw Parcel transactions over its binder. getAdvertisingInfo binds, then blocks its
 * worker thread until AdServiceConnection passes the binder through a one-slot queue. It then
 * makes two transactions through AdIdInterface and unbinds. A failed bind, or any exception during
 * the calls, produces null.
 */
package com.dorbetec.baselib.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import java.util.concurrent.LinkedBlockingQueue

/*
Google Play Services Advertising Identifier
an alternative implementation for Google Advertising Service using AIDL


Usage:
val gaid = AdvertisingIdClient2.getAdvertisingInfo(context)?.id
 */
class AdvertisingIdClient2 {

    companion object {
        fun getAdvertisingInfo(context: Context): AdInfo? {
            // The connection callback that fills the queue runs on the main thread, so waiting for
            // it there would block forever.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("Cannot be called from the main thread")
            }

            // The result is ignored and any exception is swallowed, so binding is attempted either
            // way.
            try {
                val pm = context.packageManager
                pm.getPackageInfo("com.android.vending", 0)
            } catch (e: Exception) {
                //Google Play Store is missing
            }

            val adInfo: AdInfo?
            val conn = AdServiceConnection()
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")
            // A failed bind returns null without unbinding.
            if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                try {
                    val adIdInterface = AdIdInterface(conn.binder)
                    // The ID comes from the first transaction and the tracking flag from the
                    // second.
                    adInfo = AdInfo(adIdInterface.getAdvertisingId(), adIdInterface.requestLimitAdTracking(isAdTrackingLimited = true))
                    return adInfo
                } catch (exception: Exception) {
                } finally {
                    // Runs after a successful return as well as after a swallowed exception, so
                    // the connection is always released once bound.
                    context.unbindService(conn)
                }
            }

            return null
        }

        private class AdServiceConnection : ServiceConnection {
            /**
             * Capacity 1 is enough because each connection hands over exactly one binder.
             */
            private val queue = LinkedBlockingQueue<IBinder>(1)
            private var retrieved = false
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                try {
                    queue.put(service)
                } catch (localInterruptedException: InterruptedException) {
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {}
            @get:Throws(InterruptedException::class)
            val binder: IBinder
                get() {
                    // Each connection's binder can be taken only once; a second read throws
                    // IllegalStateException.
                    check(!retrieved)
                    retrieved = true
                    // Blocks with no timeout until onServiceConnected puts the binder in the
                    // queue.
                    return queue.take() as IBinder
                }
        }

        private class AdIdInterface(private val binder: IBinder) : IInterface {
            override fun asBinder(): IBinder {
                return binder
            }


            @Throws(RemoteException::class)
            fun getAdvertisingId(): String? {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // The interface token has to match the descriptor that the remote service
                    // checks.
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    binder.transact(1, data, reply, 0)
                    // Rethrows any exception reported by the remote side before the result is
                    // read.
                    reply.readException()
                    return reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }

            @Throws(RemoteException::class)
            fun requestLimitAdTracking(isAdTrackingLimited: Boolean): Boolean {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                return try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    data.writeInt(if (isAdTrackingLimited) 1 else 0)
                    binder.transact(2, data, reply, 0)
                    reply.readException()
                    // Any non-zero int in the reply counts as true.
                    0 != reply.readInt()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        /**
         * limitAdTracking is private, so callers can read only id.
         */
        class AdInfo(val id: String?, private val limitAdTracking: Boolean)
    }
}
