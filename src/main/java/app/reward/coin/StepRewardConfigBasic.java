/*
 * Fixed tier whose accumulate call yields totals [20,60,140,260,460]; randomFloatCoin returns 83
 * to 92.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigBasic extends StepRewardConfig {
    public StepRewardConfigBasic() {
        stepCoins = new int[]{20, 40, 80, 120, 200};
        cumulativeStepCoins = this.accumulate(stepCoins); // 累加
        signCoins = new int[]{20, 30, 50, 60, 40, 50, 100};
        zhuanPanCoin = 300;
        guaKaCoin = 350;
        lhjCoin = 130;
        floatCoin = 92;
    }
}
