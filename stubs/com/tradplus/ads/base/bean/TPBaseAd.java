// Stand-in for TradPlus (com.tradplus.ads): a served ad object.
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
