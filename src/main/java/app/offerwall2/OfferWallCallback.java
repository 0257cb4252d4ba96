/*
 * Receives the result of an offer wall page request once it succeeds or fails.
 */
package app.offerwall2;

public interface OfferWallCallback {

    void onFinish(OfferWallResponse response);
}
