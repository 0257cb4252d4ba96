// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): the served ad of the stand-in, sold at the stand-in's eCPM.
package com.applovin.mediation;

import standin.AdStandIn;

public final class StandInMaxAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement = AdStandIn.nextRequestId();

    public StandInMaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin stand-in";
    }

    @Override
    public String getNetworkPlacement() {
        return placement;
    }

    /** USD earned by one impression. */
    @Override
    public double getRevenue() {
        return AdStandIn.ECPM / 1000.0;
    }

    @Override
    public String toString() {
        return "MaxAd{" + format + " " + adUnitId + "}";
    }
}
