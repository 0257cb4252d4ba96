/*
 * Receives the finished offer request as an OfferResponse.
 */
package app.offer;

public interface OfferCallback {
    void onFinish(OfferResponse response);
}
