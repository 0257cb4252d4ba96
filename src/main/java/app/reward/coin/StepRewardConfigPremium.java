/*
 * Fixed tier whose hand-written totals match the step sums (100+300+1000+500+2000=3900);
 * randomFloatCoin returns 1291 to 1300.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigPremium extends StepRewardConfig {
    public StepRewardConfigPremium() {
        stepCoins = new int[]{100, 300, 1000, 500, 2000};
        cumulativeStepCoins = new int[]{100, 400, 1400, 1900, 3900}; // 累加
        signCoins = new int[]{300, 500, 1000, 300, 500, 800, 2000};
        zhuanPanCoin = 3500;
        guaKaCoin = 5000;
        lhjCoin = 2000;
        floatCoin = 1300;
    }
}
