/*
 * Fixed tier whose accumulate call yields totals [30,100,190,310,460]; randomFloatCoin returns 81
 * to 90.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigSilver extends StepRewardConfig {
    public StepRewardConfigSilver() {
        stepCoins = new int[]{30, 70, 90, 120, 150};
        cumulativeStepCoins = this.accumulate(stepCoins); // 累加
        signCoins = new int[]{20, 50, 50, 80, 50, 100, 150};
        zhuanPanCoin = 270;
        guaKaCoin = 320;
        lhjCoin = 120;
        floatCoin = 90;
    }
}
