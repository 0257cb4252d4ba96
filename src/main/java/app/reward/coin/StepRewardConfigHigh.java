/*
 * Fixed tier whose accumulate call yields totals [300,1000,2000,2800,4000]; randomFloatCoin
 * returns 761 to 770.
 */
package app.reward.coin;

/**
 * 奖励配置：高
 */
public class StepRewardConfigHigh extends StepRewardConfig {
    public StepRewardConfigHigh() {
        stepCoins = new int[]{300, 700, 1000, 800, 1200};
        cumulativeStepCoins = this.accumulate(stepCoins); // 累加
        signCoins = new int[]{200, 300, 400, 600, 1000, 1000, 1500};
        zhuanPanCoin = 3200;
        guaKaCoin = 3800;
        lhjCoin = 1500;
        floatCoin = 770;
    }
}
