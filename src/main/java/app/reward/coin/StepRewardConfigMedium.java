/*
 * Fixed tier whose hand-written totals match the step sums (50+80+150+120+180=580);
 * randomFloatCoin returns 131 to 140.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigMedium extends StepRewardConfig {
    public StepRewardConfigMedium() {
        stepCoins = new int[]{50, 80, 150, 120, 180};
        cumulativeStepCoins = new int[]{50, 130, 280, 400, 580}; // 累加
        signCoins = new int[]{20, 40, 60, 90, 40, 60, 100};
        zhuanPanCoin = 350;
        guaKaCoin = 400;
        lhjCoin = 160;
        floatCoin = 140;
    }
}
