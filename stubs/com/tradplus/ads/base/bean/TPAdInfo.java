// Stand-in for TradPlus (com.tradplus.ads): what a served ad reports; the stand-in's ads are sold at standin.AdStandIn.ECPM.
package com.tradplus.ads.base.bean;

import standin.AdStandIn;

public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceId;
    public String adSourceName;
    public String adNetworkId;
    public String ecpm;
    public String ecpmExact;
    public String ecpmPrecision;
    public String requestId;
    public ConfigBean configBean;

    public static class ConfigBean {
        private String unitId;

        public String getUnitId() {
            return unitId;
        }
    }

    public TPAdInfo() {
    }

    /** The info of an ad the stand-in served for an ad unit. */
    public TPAdInfo(String adUnitId) {
        tpAdUnitId = adUnitId;
        adSourceId = adUnitId;
        adSourceName = "TradPlus stand-in";
        adNetworkId = "standin";
        ecpm = String.valueOf(AdStandIn.ECPM);
        ecpmExact = ecpm;
        ecpmPrecision = "exact";
        requestId = AdStandIn.nextRequestId();
        configBean = new ConfigBean();
        configBean.unitId = adUnitId;
    }
}
