// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): result of completing a mission.
package com.prirato.strategy.normal.bean;

import java.util.ArrayList;
import java.util.List;

public class NormalMissionResult {
    private double deltaAmount;
    private List<NormalAssetStock> assetList = new ArrayList<>();

    public NormalMissionResult(double deltaAmount, List<NormalAssetStock> assetList) {
        this.deltaAmount = deltaAmount;
        this.assetList = assetList;
    }

    public double getDeltaAmount() {
        return deltaAmount;
    }

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }
}
