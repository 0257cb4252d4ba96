/*
 * Fixed tier whose hand-written totals match the step sums (100+200+400+200+800=1700);
 * randomFloatCoin returns 376 to 385.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigStandard extends StepRewardConfig {
    public StepRewardConfigStandard() {
        stepCoins = new int[]{100, 200, 400, 200, 800};
        cumulativeStepCoins = new int[]{100, 300, 700, 900, 1700}; // 累加
        signCoins = new int[]{100, 130, 160, 250, 160, 200, 300};
        zhuanPanCoin = 1000;
        guaKaCoin = 1200;
        lhjCoin = 500;
        floatCoin = 385;
    }
}
