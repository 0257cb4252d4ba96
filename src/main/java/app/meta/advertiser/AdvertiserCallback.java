/*
 * Receives the single result of an advertiser request through onFinish.
 */
package app.meta.advertiser;

public interface AdvertiserCallback {
    void onFinish(AdvertiserResponse response);
}
