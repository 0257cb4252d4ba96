// Stand-in for TradPlus (com.tradplus.ads): what a served ad reports.
package com.tradplus.ads.base.bean;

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
}
