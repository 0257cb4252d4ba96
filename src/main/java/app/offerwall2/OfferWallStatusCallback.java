/*
 * Receives the outcome of the offer wall status request, success or failure.
 */
package app.offerwall2;

public interface OfferWallStatusCallback {

    void onFinish(OfferWallStatusResponse response);
}
