// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): revenue of a shown ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
