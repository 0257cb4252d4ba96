/*
 * Fixed tier whose hand-written totals match the step sums (80+100+150+120+200=650);
 * randomFloatCoin returns 131 to 140.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigMediumPlus extends StepRewardConfig {
    public StepRewardConfigMediumPlus() {
        stepCoins = new int[]{ 80, 100, 150, 120, 200};
        cumulativeStepCoins = new int[] { 80, 180, 330, 450, 650 }; // 累加
        signCoins = new int[]{ 20, 40, 60, 100, 40, 60, 120 };
        zhuanPanCoin = 380;
        guaKaCoin = 440;
        lhjCoin = 170;
        floatCoin = 140;
    }
}
