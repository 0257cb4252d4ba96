// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): one withdraw option and its cost.
package com.prirato.strategy.normal.bean;

public class NormalStrategyWithdrawTask {
    private String assetName;
    private double costAssets;

    public String getAssetName() {
        return assetName;
    }

    public double getCostAssets() {
        return costAssets;
    }
}
