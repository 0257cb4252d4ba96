/*
 * Fixed tier whose hand-written totals equal the running sums of stepCoins, ending at 330. It is
 * the only tier that sets initialCoin 20, bonusCoin 100 and maxCoin 6000.
 */
package app.reward.coin;

/**
 * 奖励配置：低
 */
public class StepRewardConfigLow extends StepRewardConfig {
    public StepRewardConfigLow() {
        // 步数奖励阶梯
        stepCoins = new int[]{20, 60, 100, 50, 100};
        cumulativeStepCoins = new int[]{20, 80, 180, 230, 330}; // 累加
        signCoins = new int[]{20, 50, 100, 50, 70, 200, 500};
        zhuanPanCoin = 200;
        guaKaCoin = 300;
        lhjCoin = 100;
        floatCoin = 75;
        initialCoin = 20;
        bonusCoin = 100;
        maxCoin = 6000;
    }
}
