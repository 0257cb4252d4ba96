/*
 * Relays a finished-offer report to listeners: reportOfferFinish logs the JSON object and hands
 * each listener the advertiser id, offer id and install flag read from it.
 */
package app.offerwall;

import app.log.Logger2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class OfferFinishReporter {

    public static final OfferFinishReporter instance = new OfferFinishReporter();

    public interface FinishReportListener {
        void onFinishReport(long advertiserId, long offerId, boolean isInstalledAdvertiser);
    }

    /**
     * The copy-on-write set ignores duplicate adds and lets listeners be added while a report is
     * being delivered.
     */
    private final Set<FinishReportListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(FinishReportListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void reportOfferFinish(JSONObject object) {
        Logger2.info("MetaOfferFinish", "report Offer Finish success: " + object);
        if (!listeners.isEmpty()) {
            for (FinishReportListener listener : listeners) {
                // Keys missing from the object read as 0 or false.
                listener.onFinishReport(object.optLong("advertiser_id"), object.optLong("offer_id"), object.optBoolean("is_install"));
            }
        }
    }

}
