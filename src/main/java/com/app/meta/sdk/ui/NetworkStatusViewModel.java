/*
 * Publishes a Boolean LiveData that is seeded at bind time from the active network and then
 * updated by a ConnectivityManager callback for networks with internet capability. Networks
 * reported available are held in a set, so losing one of two networks keeps the status true and it
 * turns false only when the set is empty. The callback is unregistered when the ViewModel is
 * cleared.
 */
package com.app.meta.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Whether the device has a network connection, kept up to date while the offer wall is open.
 */
public class NetworkStatusViewModel extends ViewModel {

    /**
     * Holds no value until bind runs.
     */
    private final MutableLiveData<Boolean> status = new MutableLiveData<>();
    /**
     * Changed from the callback thread, hence every access is synchronized on it.
     */
    private final Set<Network> availableNetworks = new HashSet<>();
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public LiveData<Boolean> getStatus() {
        return status;
    }

    /**
     * Starts watching the network; the first value is the state at this moment. Calls after the
     * first do nothing.
     */
    public void bind(Activity activity) {
        // A failed registration resets the callback to null below, so a later bind tries again.
        if (networkCallback != null) {
            return;
        }
        // The application context keeps the service from holding on to the activity, which the
        // ViewModel can outlive.
        connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            // With no service the status reads as connected rather than offline.
            status.setValue(true);
            return;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // setValue must run on the main thread, so bind has to be called there.
        status.setValue(activeNetwork != null && activeNetwork.isConnected());

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                synchronized (availableNetworks) {
                    availableNetworks.add(network);
                }
                // postValue because network callbacks arrive off the main thread.
                status.postValue(true);
            }

            @Override
            public void onLost(Network network) {
                boolean connected;
                synchronized (availableNetworks) {
                    availableNetworks.remove(network);
                    // Example: Wi-Fi and mobile both available, Wi-Fi lost leaves mobile in the
                    // set, so true; mobile lost next empties it, so false.
                    connected = !availableNetworks.isEmpty();
                }
                status.postValue(connected);
            }
        };
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        try {
            connectivityManager.registerNetworkCallback(request, networkCallback);
        } catch (Exception | Error e) {
            e.printStackTrace();
            // Reset so onCleared does not unregister a callback that was never registered.
            networkCallback = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Skipped when bind never ran or its registration failed.
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        networkCallback = null;
    }
}
