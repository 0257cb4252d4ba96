/*
 * Keeps one process-wide map from a placement key to its ad listener, and forwards shown, failed,
 * clicked and closed events to the listener registered under that key. Callers register before
 * events fire and unregister when done. Events for a key with no listener are dropped silently.
 */
package com.obtador.tax.core;

import com.obtador.tax.AdListener3;
import com.obtador.tax.ErrorCode;

import java.util.HashMap;
import java.util.Map;

public class AdListenerRegistry {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built registry
     * to other threads.
     */
    private static volatile AdListenerRegistry instance;

    /**
     * Holds one listener per key; registering the same key again replaces the earlier listener.
     */
    private Map<String, AdListener3> listeners;

    private AdListenerRegistry() {
        listeners = new HashMap<String, AdListener3>();
    }

    public static AdListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (AdListenerRegistry.class) {
                if (instance == null) {
                    instance = new AdListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void register(String placeKey, AdListener3 listener) {
        this.listeners.put(placeKey, listener);
    }

    public void unregister(String placeKey) {
        this.listeners.remove(placeKey);
    }

    public AdListener3 get(String placeKey) {
        return this.listeners.get(placeKey);
    }

    public void notifyAdShown(String placeKey) {
        AdListener3 listener = this.listeners.get(placeKey);
        if(listener != null) {
            listener.onAdShown();
        }
    }

    public void notifyAdFailed(String placeKey){
        AdListener3 listener = this.listeners.get(placeKey);
        if(listener != null) {
            // Every failure forwarded here carries the same fixed message, whatever the cause was.
            listener.onAdFailedToLoad(ErrorCode.ofCode0("can not be show"));
        }
    }

    public void notifyAdClicked(String placeKey){
        AdListener3 listener = this.listeners.get(placeKey);
        if(listener!=null) {
            listener.onAdClicked();
        }
    }

    public void notifyAdClosed(String placeKey){
        AdListener3 listener = this.listeners.get(placeKey);
        if(listener!=null) {
            listener.onAdClosed();
        }
    }

}
