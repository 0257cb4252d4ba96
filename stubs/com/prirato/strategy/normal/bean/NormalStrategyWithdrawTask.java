// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): one withdraw option and its cost.
package com.prirato.strategy.normal.bean;

public class NormalStrategyWithdrawTask {
    private String id;
    private String assetName;
    private double costAssets;
    private double rewardAmount;
    private String currency;
    private int leftCount;

    public NormalStrategyWithdrawTask(String id, String assetName, double costAssets, double rewardAmount, String currency,
                                      int leftCount) {
        this.id = id;
        this.assetName = assetName;
        this.costAssets = costAssets;
        this.rewardAmount = rewardAmount;
        this.currency = currency;
        this.leftCount = leftCount;
    }

    public String getId() {
        return id;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getCostAssets() {
        return costAssets;
    }

    /** What the withdrawal pays, in currency. */
    public double getRewardAmount() {
        return rewardAmount;
    }

    public String getCurrency() {
        return currency;
    }

    /** Withdrawals of this option left today. */
    public int getLeftCount() {
        return leftCount;
    }
}
