/*
 * Fixed tier whose accumulate call yields totals [280,580,1080,1780,2500]; randomFloatCoin returns
 * 446 to 455.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigGold extends StepRewardConfig {
    public StepRewardConfigGold() {
        stepCoins = new int[]{280, 300, 500, 700, 720};
        cumulativeStepCoins = this.accumulate(stepCoins); // 累加
        signCoins = new int[]{150, 200, 500, 300, 400, 450, 1000};
        zhuanPanCoin = 1600;
        guaKaCoin = 1900;
        lhjCoin = 800;
        floatCoin = 455;
    }
}
