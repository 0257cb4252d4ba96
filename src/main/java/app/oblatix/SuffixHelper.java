/*
 * Builds keys by appending S or DS plus a factor to a string. The factor is 5 when the current
 * stage index exceeds 6, otherwise 1, so "coin" becomes "coinS1" at stage 3 and "coinS5" at stage
 * 7.
 */
package app.oblatix;

import com.dorbetec.reward.manager.RewardConfigResolver;

public class SuffixHelper {
    public static String withSuffix(String origin) {
        StringBuilder sb = new StringBuilder();
        sb.append(origin).append("S").append(getSuffixFactor());
        return sb.toString();
    }

    public static String withDoubleSuffix(String origin) {
        StringBuilder sb = new StringBuilder();
        sb.append(origin).append("DS").append(getSuffixFactor());
        return sb.toString();
    }

    private static int getSuffixFactor() {
        int currentStage = RewardConfigResolver.getCurrentStageIndex();
        return currentStage > 6 ? 5 : 1;
    }
}
