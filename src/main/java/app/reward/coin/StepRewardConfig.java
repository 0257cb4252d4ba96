/*
 * Base holder for one reward tier: a five-step coin ladder and its running totals, seven sign-in
 * rewards, and the single amounts zhuanPanCoin, guaKaCoin, lhjCoin and floatCoin, all zero by
 * default. Subclasses fill the fields in their constructors, using accumulate for the totals.
 * Callers read the values through the getters, and randomFloatCoin draws a value just below
 * floatCoin.
 */
package app.reward.coin;

import java.util.Random;

/**
 * 奖励配置
 */
public abstract class StepRewardConfig {
    private String configKey;

    // 步数奖励
    protected int[] stepCoins = new int[] {0, 0, 0, 0, 0};  // 默认
    protected int[] cumulativeStepCoins = new int[] {0, 0, 0, 0, 0};  // 步数累加

    // 连续签到奖励
    protected int[] signCoins = new int[] {0, 0, 0, 0, 0, 0, 0};

    // 转盘
    protected int zhuanPanCoin = 0;

    // 刮卡
    protected int guaKaCoin = 0;

    // 拉霸机
    protected int lhjCoin = 0;

    // 浮动金币
    protected int floatCoin = 0;

    public int initialCoin = 0;

    public int bonusCoin = 0;

    public int maxCoin = 0;

    private Random random = new Random();

    /**
     * Returns the array itself, not a copy, so a caller writing into it changes this config.
     */
    public int[] getStepCoins() {
        return stepCoins;
    }

    public int[] getCumulativeStepCoins() {
        return cumulativeStepCoins;
    }

    public int[] getSignCoins() {
        return signCoins;
    }

    public int getZhuanPanCoin() {
        return zhuanPanCoin;
    }

    public int getGuaKaCoin() {
        return guaKaCoin;
    }

    public int getLhjCoin() {
        return lhjCoin;
    }

    protected int getFloatCoin() {
        return floatCoin;
    }

    // 随机数：不超过n（n大于10时在n-9到n之间，否则在1到n之间）
    protected int randomBelow(int n) {
        // Example: n=92 gives 83..92 because nextInt(10) is 0..9, n=5 gives 1..5, and n<=0 returns
        // 0.
        if (n <= 0) return 0;
        if (n > 10) {
            return n - random.nextInt(10);
        } else {
            return random.nextInt(n) + 1;
        }
    }

    // 随机获取金币数量
    public int randomFloatCoin() {
        return this.randomBelow(this.getFloatCoin());
    }

    // 设置配置类型
    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigKey() {
        return this.configKey;
    }

    /**
     * 累加数组
     */
    protected int[] accumulate(int[] array) {
        // Example: [20,40,80] becomes [20,60,140]; an empty array gives an empty result.
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            if (i == 0) result[i] = array[i];
            else result[i] = array[i] + result[i - 1];
        }
        return result;
    }
}
