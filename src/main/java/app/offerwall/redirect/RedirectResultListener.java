/*
 * Receives the outcome of one redirect chain, with the link of its last hop.
 */
package app.offerwall.redirect;

public interface RedirectResultListener {
    void onResult(boolean success, String type, String msg, String subMsg, String trackingLink);
}
