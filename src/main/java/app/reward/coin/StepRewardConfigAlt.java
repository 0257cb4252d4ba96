/*
 * Fixed tier whose accumulate call yields totals [50,200,500,850,1300]; randomFloatCoin returns
 * 231 to 240.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigAlt extends StepRewardConfig {
    public StepRewardConfigAlt() {
        stepCoins = new int[]{50, 150, 300, 350, 450};
        cumulativeStepCoins = this.accumulate(stepCoins); // 累加
        signCoins = new int[]{80, 100, 120, 200, 300, 400, 500};
        zhuanPanCoin = 850;
        guaKaCoin = 1000;
        lhjCoin = 450;
        floatCoin = 240;
    }
}
