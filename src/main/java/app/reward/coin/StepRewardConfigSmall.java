/*
 * Fixed tier whose hand-written totals match the step sums (20+40+70+100+120=350); randomFloatCoin
 * returns 106 to 115.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigSmall extends StepRewardConfig {
    public StepRewardConfigSmall() {
        stepCoins = new int[]{20, 40, 70, 100, 120};
        cumulativeStepCoins = new int[]{20, 60, 130, 230, 350}; // 累加
        signCoins = new int[]{40, 60, 90, 130, 130, 150, 200};
        zhuanPanCoin = 280;
        guaKaCoin = 450;
        lhjCoin = 180;
        floatCoin = 115;
    }
}
