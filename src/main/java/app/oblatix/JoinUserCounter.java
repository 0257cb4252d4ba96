/*
 * Keeps six participant counts in preferences; each is reseeded once per calendar day and then
 * grows with elapsed time. initUserNumbers compares the stored date string with today's and, on a
 * new day, stores a fresh random base for each counter and resets the timestamp. updateUserNumbers
 * calls it first, then adds a fixed per-counter amount for each whole 30 seconds since the last
 * update. The getters only read and format the stored ints, so they show what the last update
 * left.
 */
package app.oblatix;

import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.NumberFormatUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.RandomUtils;

public class JoinUserCounter {
    /**
     * Holds a System.currentTimeMillis value, rewritten on each reseed and each increment.
     */
    private static final String SP_KEY_LAST_UPDATE_RANDOM_DATE="sp_last_update_random_date";
    private static final String SP_KEY_GEN_JOIN_ACTIVITY_USER_DATE= "sp_gen_join_activity_user_date";

    private static final String SP_KEY_JOIN_STEP_COMPETITION_USER_NUMBER="sp_join_step_competition_user_number";
    private static final String SP_KEY_JOIN_SPINNER_USER_NUMBER="sp_join_spinner_user_number";
    private static final String SP_KEY_JOIN_SCRATCH_USER_NUMBER="sp_join_scratch_user_number";
    private static final String SP_KEY_GEN_JOIN_LAZADA_USER_NUMBER="sp_gen_join_lazada_user_number";
    private static final String SP_KEY_GEN_JOIN_EARNAPP_USER_NUMBER="sp_gen_join_earnapp_user_number";
    private static final String SP_KEY_GEN_JOIN_DREWARDS_USER_NUMBER="sp_gen_join_drewards_user_number";

    //随机人数 区间
    public static int randomBaseCount() {
        return RandomUtils.randomInt(80000, 180000);
    }

    private static void initUserNumbers() {
        String date = PrefsUtils.getString(SP_KEY_GEN_JOIN_ACTIVITY_USER_DATE, "");
        String today = DateTimeUtils.formatNow(DateTimeUtils.dateFormat);
        //一天变更一次随机值
        if (date.equals(today)) {
            return;
        }
        PrefsUtils.putString(SP_KEY_GEN_JOIN_ACTIVITY_USER_DATE, DateTimeUtils.formatNow(DateTimeUtils.dateFormat));
        // Each counter gets its own draw, so the six bases differ.
        PrefsUtils.putInt(SP_KEY_JOIN_STEP_COMPETITION_USER_NUMBER, randomBaseCount());
        PrefsUtils.putInt(SP_KEY_JOIN_SPINNER_USER_NUMBER, randomBaseCount());
        PrefsUtils.putInt(SP_KEY_JOIN_SCRATCH_USER_NUMBER, randomBaseCount());
        PrefsUtils.putInt(SP_KEY_GEN_JOIN_LAZADA_USER_NUMBER, randomBaseCount());
        PrefsUtils.putInt(SP_KEY_GEN_JOIN_EARNAPP_USER_NUMBER, randomBaseCount());
        PrefsUtils.putInt(SP_KEY_GEN_JOIN_DREWARDS_USER_NUMBER, randomBaseCount());
        // Resetting the timestamp here makes the increment step that follows see under 30 s and
        // skip, so a new day starts from the bare random bases.
        PrefsUtils.putLong(SP_KEY_LAST_UPDATE_RANDOM_DATE, System.currentTimeMillis());
    }


    public static void updateUserNumbers() {
        initUserNumbers();
        long preTimeStamp = PrefsUtils.getLong(SP_KEY_LAST_UPDATE_RANDOM_DATE,
                System.currentTimeMillis());
        long intervalSeconds = (System.currentTimeMillis() - preTimeStamp);
        // Counts whole 30-second periods; for example, 95,000 ms elapsed gives 95,000 / 1000 / 30
        // = 3.
        int aliveSeconds = (int) intervalSeconds / 1000 / 30; //30秒一次
        // Returns without touching the timestamp, so short gaps add up across calls until a full
        // period has passed.
        if (intervalSeconds / 1000 < 30) {
            return;
        }
        int m = 1;
        //策略（老用户）
        int aliveUserNumberStep = aliveSeconds * 123 * m;
        PrefsUtils.putInt(SP_KEY_JOIN_STEP_COMPETITION_USER_NUMBER,
                PrefsUtils.getInt(SP_KEY_JOIN_STEP_COMPETITION_USER_NUMBER, 0) + aliveUserNumberStep);
        //spinner （老用户）
        int aliveUserNumberSpinner = aliveSeconds * 234 * m;
        PrefsUtils.putInt(SP_KEY_JOIN_SPINNER_USER_NUMBER,
                PrefsUtils.getInt(SP_KEY_JOIN_SPINNER_USER_NUMBER, 0) + aliveUserNumberSpinner);
        //刮刮乐（老用户）
        int aliveUserNumberScratch = aliveSeconds * 456 * m;
        PrefsUtils.putInt(SP_KEY_JOIN_SCRATCH_USER_NUMBER,
                PrefsUtils.getInt(SP_KEY_JOIN_SCRATCH_USER_NUMBER, 0) + aliveUserNumberScratch);
        //lazada（老用户）
        int aliveUserNumberLazada = aliveSeconds * 678 * m;
        PrefsUtils.putInt(SP_KEY_GEN_JOIN_LAZADA_USER_NUMBER,
                PrefsUtils.getInt(SP_KEY_GEN_JOIN_LAZADA_USER_NUMBER, 0) + aliveUserNumberLazada);
        //earnAPP（老用户）
        int aliveUserNumberEarnAPP = aliveSeconds * 200 * m;
        PrefsUtils.putInt(SP_KEY_GEN_JOIN_EARNAPP_USER_NUMBER,
                PrefsUtils.getInt(SP_KEY_GEN_JOIN_EARNAPP_USER_NUMBER, 0) + aliveUserNumberEarnAPP);
        //drewards（老用户）
        int aliveUserNumberDrewards = aliveSeconds * 249 * m;
        PrefsUtils.putInt(SP_KEY_GEN_JOIN_DREWARDS_USER_NUMBER,
                PrefsUtils.getInt(SP_KEY_GEN_JOIN_DREWARDS_USER_NUMBER, 0) + aliveUserNumberDrewards);
        // Resetting to now drops the leftover under 30 s instead of carrying it: 95 s adds 3
        // periods and loses 5 s.
        PrefsUtils.putLong(SP_KEY_LAST_UPDATE_RANDOM_DATE, System.currentTimeMillis());
        return;
    }

    public static String getStepCompetitionUserNumber() {
        // Reads 0 if never seeded; these getters do not call updateUserNumbers, so a caller must
        // update first to see current values.
        return NumberFormatUtils.formatThousands(PrefsUtils.getInt(SP_KEY_JOIN_STEP_COMPETITION_USER_NUMBER, 0) + "");
    }

    public static String getSpinnerUserNumber() {
        return NumberFormatUtils.formatThousands(PrefsUtils.getInt(SP_KEY_JOIN_SPINNER_USER_NUMBER, 0) + "");
    }

    public static String getScratchUserNumber() {
        return NumberFormatUtils.formatThousands(PrefsUtils.getInt(SP_KEY_JOIN_SCRATCH_USER_NUMBER, 0) + "");
    }

    public static String getLazadaUserNumber() {
        return NumberFormatUtils.formatThousands(PrefsUtils.getInt(SP_KEY_GEN_JOIN_LAZADA_USER_NUMBER, 0) + "");
    }

    public static String getEarnAppUserNumber() {
        return NumberFormatUtils.formatThousands(PrefsUtils.getInt(SP_KEY_GEN_JOIN_EARNAPP_USER_NUMBER, 0) + "");
    }

    public static String getDrewardsUserNumber() {
        return NumberFormatUtils.formatThousands(PrefsUtils.getInt(SP_KEY_GEN_JOIN_DREWARDS_USER_NUMBER, 0) + "");
    }

}
