/*
 * Fans out offer events to listeners: a lazily created shared dispatcher keeps listeners in
 * registration order, and each notify call logs the offer and then calls the matching callback on
 * every registered listener in turn.
 */
package app.offerwall;

import app.duration.DurationOffer;

import app.log.Logger2;

import com.app.meta.sdk.core.meta.install.InstallingOffer;

import java.util.ArrayList;
import java.util.List;

public class OfferActionDispatcher {
    private static OfferActionDispatcher instance;

    public static OfferActionDispatcher getInstance() {
        if(instance == null) {
            instance = new OfferActionDispatcher();
        }
        return instance;
    }

    /**
     * Duplicates are kept, so a listener registered twice is called twice per event; there is no
     * way to remove one.
     */
    private List<OfferActionListener> listeners = new ArrayList<>();

    public void registerListener(OfferActionListener listener) {
        Logger2.info("AppMetaOfferAction", "registerListener");
        listeners.add(listener);
    }

    public void notifyInstalled(InstallingOffer offer, String pkg, boolean isInstalled){
        Logger2.info("AppMetaOfferAction", "onInstalled, Offer: " + offer);
        // The size is read on each pass, so a listener added during a callback is also called in
        // the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onInstalled(offer, pkg, isInstalled);
        }
    }

    public void notifyFinishDuration(DurationOffer offer) {
        Logger2.info("AppMetaOfferAction", "onFinishDuration, Offer: " + offer);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onFinishDuration(offer);
        }
    }

    public interface OfferActionListener {
        void onInstalled(InstallingOffer offer, String pkg, boolean isInstalled);
        void onFinishDuration(DurationOffer offer);
    }
}
