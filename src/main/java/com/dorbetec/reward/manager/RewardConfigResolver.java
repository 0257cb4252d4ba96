/*
 * Picks the reward tier for the user's current coin balance and exposes each tier setting through
 * a static getter. Tiers are RuleConfig items whose inPoints give a coin range.
 * resolveActiveConfig searches a cached remote config, refetching it when no tier matches, and
 * falls back to resolveDefaultConfig, which searches a cached local config. Two static caches and
 * two one-shot flags are shared by these methods, and each flag allows a single refetch once a
 * country id exists. Each public getter except getCurrentStageIndex tries the active tier, retries
 * with the default tier if anything throws, and otherwise returns a preset value of 0 or 30.
 */
package com.dorbetec.reward.manager;

import android.text.TextUtils;

import app.invite.ActivityConfig;
import app.invite.RuleConfig;
import app.user2.UserInfoStore;

import com.dorbetec.baselib.utils.RandomUtils;
import com.dorbetec.baselib.utils.SafeIntUtils;

public class RewardConfigResolver {
    /**
     * Set once the cached remote config has been refetched with a country id present. It is never
     * reset, so that refetch happens at most once while the class stays loaded.
     */
    private static boolean remoteConfigLoaded = false;
    private static boolean localConfigLoaded = false;
    /**
     * Replaced in resolveActiveConfig, either by the one-shot refetch, which can store null, or by
     * any later fetch that returns non-null.
     */
    private static RuleConfig remoteConfig;
    /**
     * Filled by resolveConfigByValue. Once non-null, only the one-shot refetch replaces it.
     */
    private static RuleConfig localConfig;

    private static ActivityConfig resolveActiveConfig() {
        if (remoteConfig != null) {
            // The first call that finds a cached config and a non-empty country id fetches once
            // more and overwrites the cache, even with null. Later calls skip this step.
            if (!remoteConfigLoaded && !TextUtils.isEmpty(UserInfoStore.getCountryId())) {
                remoteConfigLoaded = true;
                remoteConfig = RewardConfigLoader.getInstance().fetchRemoteCoinConfig();
            }
            // A missing tier for the current coin does not go straight to the local config; it
            // falls through to a fresh remote fetch first.
            ActivityConfig bean = findBeanInRange(remoteConfig, UserInfoStore.getCoin());
            if (bean != null) {
                return bean;
            }
        }

        // Reached when no remote config is cached or the cached one has no tier for the coin, so
        // each such call fetches again. A null result leaves the previous cache in place. Trace:
        // on the first call nothing is cached, this fetch fills the cache and is searched. On a
        // later call with a country id, the one-shot refetch above runs instead.
        RuleConfig localCoinConfig = RewardConfigLoader.getInstance().fetchRemoteCoinConfig();
        if (localCoinConfig != null) {
            remoteConfig = localCoinConfig;
        }
        ActivityConfig bean = findBeanInRange(remoteConfig, UserInfoStore.getCoin());
        if (bean != null) {
            return bean;
        }

        // The last resort is the local config's tier for the same coin balance.
        return resolveDefaultConfig();
    }

    private static ActivityConfig resolveDefaultConfig() {
        return resolveConfigByValue(UserInfoStore.getCoin());
    }

    private static ActivityConfig resolveConfigByValue(int value) {
        // When a local config is already cached, the search result is returned directly. A coin
        // outside every range therefore gives null, the caller's field read throws, and that call
        // ends in its catch. The last-tier fallback below runs only on the path that loads the
        // config.
        if (localConfig != null) {
            if (!localConfigLoaded && !TextUtils.isEmpty(UserInfoStore.getCountryId())) {
                localConfigLoaded = true;
                localConfig = RewardConfigLoader.getInstance().fetchLocalCoinConfig();
            }
            return findBeanInRange(localConfig, value);
        }

        // 确保 localConfig 已经被加载
        localConfig = RewardConfigLoader.getInstance().fetchLocalCoinConfig();
        ActivityConfig bean = findBeanInRange(localConfig, value);
        // Example: ranges [0,1000) and [1000,5000) with 8000 coins match nothing, so the second
        // tier is returned. If the loaded config is null or has no rules, the fallback access
        // throws instead, and the getters' catch blocks keep their preset value.
        if (bean != null) {
            return bean;
        }

        // 没有匹配的区间时, 直接返回最后一个配置
        return localConfig.rules.get(localConfig.rules.size() - 1).rule;
    }

    private static ActivityConfig findBeanInRange(RuleConfig data, int value) {
        // Ranges include the lower bound and exclude the upper one, and the first matching item in
        // list order wins. Example: inPoints [100, 500] matches 100 and 499 coins but not 500.
        // Null items and items with fewer than two bounds are skipped, and bounds after the second
        // are ignored.
        if (data == null || data.rules == null) {
            return null;
        }
        for (RuleConfig.RuleItem item : data.rules) {
            if (item != null && item.inPoints != null && item.inPoints.size() >= 2) {
                if (value >= item.inPoints.get(0) && value < item.inPoints.get(1)) {
                    return item.rule;
                }
            }
        }
        return null;
    }

    /**
     * Returns the 1-based position of the tier holding the current coin. It bypasses both caches
     * and fetches on every call: remote first, and local only when the remote parse gives null.
     */
    public static int getCurrentStageIndex() {
        int currentCoin = UserInfoStore.getCoin();
        RuleConfig localCoinConfig = RewardConfigLoader.getInstance().fetchRemoteCoinConfig();
        if (localCoinConfig == null) {
            localCoinConfig = RewardConfigLoader.getInstance().fetchLocalCoinConfig();
        }

        if (localCoinConfig != null && localCoinConfig.rules != null) {
            for (int i = 0; i < localCoinConfig.rules.size(); i++) {
                RuleConfig.RuleItem item = localCoinConfig.rules.get(i);
                if (item != null && item.inPoints != null && item.inPoints.size() >= 2) {
                    if (currentCoin >= item.inPoints.get(0) && currentCoin < item.inPoints.get(1)) {
                        return i + 1; // 索引从 1 开始
                    }
                }
            }
        }
        // With a config but no matching tier, the result is the number of rules, so a coin outside
        // all ranges counts as the last stage. Without usable rules the result is 0. Example: with
        // ranges [0,100) and [100,500), 50 coins give 1, 150 give 2 and 600 also give 2.
        return localCoinConfig != null && localCoinConfig.rules != null ? localCoinConfig.rules.size() : 0;
    }

    /**
     * Every getter from here on follows this pattern. Any throw while resolving or reading the
     * active tier, such as a NullPointerException for a missing section, triggers a second attempt
     * with the default tier. A throw there too leaves the preset value.
     */
    public static int getRandomNewComerPoint() {
        int value = 0;
        try {
            // The tier is resolved again on each call, so the coin balance at call time decides
            // which tier is read.
            value = pickRandomNewComerPoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomNewComerPoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomNewComerPoint(ActivityConfig activityConfig) {
        // Unlike the other pick methods, this one draws with RandomUtils.randomInt. The first two
        // list elements are passed as the bounds in order.
        return RandomUtils.randomInt(activityConfig.newComer.point.get(0), activityConfig.newComer.point.get(1));
    }

    public static int getWheelSmallDoubleNum() {
        int value = 0;
        try {
            value = readWheelSmallDoubleNum(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readWheelSmallDoubleNum(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readWheelSmallDoubleNum(ActivityConfig activityConfig) {
        return activityConfig.wheel.smallDoubleNum;
    }

    /**
     * Reads wheel.count, the same field as getWheelCount. Only the preset differs: 0 here and 30
     * there.
     */
    public static int getPrizeCount() {
        int value = 0;
        try {
            value = readPrizeCount(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readPrizeCount(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readPrizeCount(ActivityConfig activityConfig) {
        return activityConfig.wheel.count;
    }

    /**
     * Reads wheel.bigDoubleNum. When both attempts throw the result is 0, as with
     * getWheelSmallDoubleNum.
     */
    public static int getWheelBigDoubleNum() {
        int value = 0;
        try {
            value = readWheelBigDoubleNum(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readWheelBigDoubleNum(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readWheelBigDoubleNum(ActivityConfig activityConfig) {
        return activityConfig.wheel.bigDoubleNum;
    }

    public static int getCardSmallDoubleNum() {
        int value = 0;
        try {
            value = readCardSmallDoubleNum(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readCardSmallDoubleNum(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readCardSmallDoubleNum(ActivityConfig activityConfig) {
        return activityConfig.card.smallDoubleNum;
    }

    /**
     * Reads card.count, the same field as getCardCount. Only the preset differs: 0 here and 30
     * there.
     */
    public static int getBonusCount() {
        int value = 0;
        try {
            value = readBonusCount(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readBonusCount(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readBonusCount(ActivityConfig activityConfig) {
        return activityConfig.card.count;
    }

    public static int getCardBigDoubleNum() {
        int value = 0;
        try {
            value = readCardBigDoubleNum(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readCardBigDoubleNum(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readCardBigDoubleNum(ActivityConfig activityConfig) {
        return activityConfig.card.bigDoubleNum;
    }

    public static int getRandomWheelPoint(boolean status) {
        // 30 is returned only when both the active and the default attempt throw.
        int value = 30;
        try {
            value = pickRandomWheelPoint(resolveActiveConfig(), status);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomWheelPoint(resolveDefaultConfig(), status);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomWheelPoint(ActivityConfig activityConfig, boolean status) {
        // status selects the point range when true and the oriPoint range when false. Each range
        // is read as its first two elements, lower bound then upper bound.
        if (status) {
            return SafeIntUtils.randomInRange(activityConfig.wheel.point.get(0), activityConfig.wheel.point.get(1));
        } else {
            return SafeIntUtils.randomInRange(activityConfig.wheel.oriPoint.get(0), activityConfig.wheel.oriPoint.get(1));
        }
    }

    public static int getRandomWheelBigPoint() {
        // The big-point range has no status choice, and its preset is 30 like
        // getRandomWheelPoint's.
        int value = 30;
        try {
            value = pickRandomWheelBigPoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomWheelBigPoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomWheelBigPoint(ActivityConfig activityConfig) {
        return SafeIntUtils.randomInRange(activityConfig.wheel.bigPoint.get(0), activityConfig.wheel.bigPoint.get(1));
    }

    /**
     * The card ranges are used here, with the same true/false choice as getRandomWheelPoint. The
     * result is 0 when neither config can be read.
     */
    public static int getRandomCardPoint(boolean status) {
        int value = 0;
        try {
            value = pickRandomCardPoint(resolveActiveConfig(), status);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomCardPoint(resolveDefaultConfig(), status);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomCardPoint(ActivityConfig activityConfig, boolean status) {
        if (status) {
            return SafeIntUtils.randomInRange(activityConfig.card.point.get(0), activityConfig.card.point.get(1));
        }
        else {
            return SafeIntUtils.randomInRange(activityConfig.card.oriPoint.get(0), activityConfig.card.oriPoint.get(1));
        }
    }

    public static int getRandomCardBigPoint() {
        int value = 0;
        try {
            value = pickRandomCardBigPoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomCardBigPoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomCardBigPoint(ActivityConfig activityConfig) {
        // Draws from card.bigPoint. The preset in getRandomCardBigPoint is 0, unlike the wheel's
        // 30.
        return SafeIntUtils.randomInRange(activityConfig.card.bigPoint.get(0), activityConfig.card.bigPoint.get(1));
    }

    /**
     * Falls back to 30 when neither config can be read. This reads wheel.count, while
     * getCardCount reads card.count from a different section.
     */
    public static int getWheelCount() {
        int value = 30;
        try {
            value = readWheelCount(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readWheelCount(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readWheelCount(ActivityConfig activityConfig) {
        return activityConfig.wheel.count;
    }

    public static int getCardCount() {
        // The preset of 30 matches getWheelCount and differs from getBonusCount, which reads the
        // same field.
        int value = 30;
        try {
            value = readCardCount(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readCardCount(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readCardCount(ActivityConfig activityConfig) {
        return activityConfig.card.count;
    }

    /**
     * Draws from checkIn.point, whose second element getMaxCheckInPoint reports as the maximum.
     */
    public static int getRandomCheckInPoint() {
        int value = 0;
        try {
            value = pickRandomCheckInPoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomCheckInPoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomCheckInPoint(ActivityConfig activityConfig) {
        return SafeIntUtils.randomInRange(activityConfig.checkIn.point.get(0), activityConfig.checkIn.point.get(1));
    }

    public static int getRandomHomeFloatPoint() {
        int value = 0;
        try {
            value = pickRandomHomeFloatPoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomHomeFloatPoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomHomeFloatPoint(ActivityConfig activityConfig) {
        return SafeIntUtils.randomInRange(activityConfig.homeFloat.point.get(0), activityConfig.homeFloat.point.get(1));
    }

    /**
     * Resolves the tier separately from getRandomCheckInPoint. The two can see different tiers if
     * the coin balance or the caches change between the calls.
     */
    public static int getMaxCheckInPoint() {
        int value = 0;
        try {
            value = readMaxCheckInPoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readMaxCheckInPoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns the upper bound of checkIn.point, the same pair getRandomCheckInPoint draws
     * from.
     */
    private static int readMaxCheckInPoint(ActivityConfig activityConfig) {
        return activityConfig.checkIn.point.get(1);
    }

    /**
     * No random draw happens here. The result is tiger.count exactly as configured.
     */
    public static int getTigerCount() {
        int value = 0;
        try {
            value = readTigerCount(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readTigerCount(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readTigerCount(ActivityConfig activityConfig) {
        return activityConfig.tiger.count;
    }

    /**
     * Draws from tiger.point. getRandomTigerOriPoint uses tiger.oriPoint, and no status flag
     * chooses between them.
     */
    public static int getRandomTigerPoint() {
        int value = 0;
        try {
            value = pickRandomTigerPoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomTigerPoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomTigerPoint(ActivityConfig activityConfig) {
        return SafeIntUtils.randomInRange(activityConfig.tiger.point.get(0), activityConfig.tiger.point.get(1));
    }

    public static int getRandomTigerOriPoint() {
        int value = 0;
        try {
            value = pickRandomTigerOriPoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomTigerOriPoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomTigerOriPoint(ActivityConfig activityConfig) {
        return SafeIntUtils.randomInRange(activityConfig.tiger.oriPoint.get(0), activityConfig.tiger.oriPoint.get(1));
    }

    /**
     * Reads step.maxCountDay from the active tier and gives 0 when both attempts throw.
     */
    public static int getMaxStepsPerDay() {
        int value = 0;
        try {
            value = readMaxStepsPerDay(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readMaxStepsPerDay(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readMaxStepsPerDay(ActivityConfig activityConfig) {
        return activityConfig.step.maxCountDay;
    }

    /**
     * Reads step.maxCountTimes, a separate field from the daily cap in getMaxStepsPerDay.
     */
    public static int getMaxStepsPerExchange() {
        int value = 0;
        try {
            value = readMaxStepsPerExchange(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readMaxStepsPerExchange(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readMaxStepsPerExchange(ActivityConfig activityConfig) {
        return activityConfig.step.maxCountTimes;
    }

    /**
     * The only getter with a float result; its preset is 0.
     */
    public static float getStepRate() {
        float value = 0;
        try {
            value = readStepRate(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readStepRate(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static float readStepRate(ActivityConfig activityConfig) {
        return activityConfig.step.rate;
    }

    /**
     * Reads outScene.count and falls back to 30 when neither config can be read.
     */
    public static int getOutSceneCount() {
        int value = 30;
        try {
            value = readOutSceneCount(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = readOutSceneCount(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int readOutSceneCount(ActivityConfig activityConfig) {
        return activityConfig.outScene.count;
    }

    /**
     * Draws from outScene.point. Its preset is 0, while getOutSceneCount falls back to 30.
     */
    public static int getRandomOutScenePoint() {
        int value = 0;
        try {
            value = pickRandomOutScenePoint(resolveActiveConfig());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                value = pickRandomOutScenePoint(resolveDefaultConfig());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return value;
    }

    private static int pickRandomOutScenePoint(ActivityConfig activityConfig) {
        return SafeIntUtils.randomInRange(activityConfig.outScene.point.get(0), activityConfig.outScene.point.get(1));
    }


}
