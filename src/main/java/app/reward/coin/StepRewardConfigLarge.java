/*
 * Fixed tier whose accumulate call yields totals [100,300,700,1700,3200]; randomFloatCoin returns
 * 1409 to 1418.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigLarge extends StepRewardConfig {
    public StepRewardConfigLarge() {
        stepCoins = new int[]{100, 200, 400, 1000, 1500};
        cumulativeStepCoins = this.accumulate(stepCoins); // 累加
        signCoins = new int[]{100, 200, 400, 600, 800, 1000, 1200};
        zhuanPanCoin = 2400;
        guaKaCoin = 3000;
        lhjCoin = 1200;
        floatCoin = 1418;
    }
}
