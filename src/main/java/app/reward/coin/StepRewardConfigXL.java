/*
 * Fixed tier whose accumulate call yields totals [100,280,540,850,1200]; randomFloatCoin returns
 * 236 to 245.
 */
package app.reward.coin;

/**
 * 奖励配置
 */
public class StepRewardConfigXL extends StepRewardConfig {
    public StepRewardConfigXL() {
        stepCoins = new int[]{100, 180, 260, 310, 350};
        cumulativeStepCoins = this.accumulate(stepCoins); // 累加
        signCoins = new int[]{100, 130, 160, 250, 260, 400, 500};
        zhuanPanCoin = 800;
        guaKaCoin = 1000;
        lhjCoin = 500;
        floatCoin = 245;
    }
}
