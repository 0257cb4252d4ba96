// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): a served ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
