/*
 * Fixed tier whose accumulate call yields totals [30,100,200,280,400]; randomFloatCoin returns 66
 * to 75.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigBasicPlus extends StepRewardConfig {
    public StepRewardConfigBasicPlus() {
        stepCoins = new int[]{30, 70, 100, 80, 120};
        cumulativeStepCoins = this.accumulate(stepCoins); // 累加
        signCoins = new int[]{20, 40, 100, 50, 50, 70, 120};
        zhuanPanCoin = 250;
        guaKaCoin = 300;
        lhjCoin = 130;
        floatCoin = 75;
    }
}
