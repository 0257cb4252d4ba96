package app.reward.coin;

/**
 * 空奖励配置，全部使用默认值
 */
public class StepRewardConfigEmpty extends StepRewardConfig {
    /**
     * Inherits all zero rewards. randomFloatCoin returns 0 on this config because floatCoin stays 0.
     */
    public StepRewardConfigEmpty() {
        // 默认不配置
    }
}
