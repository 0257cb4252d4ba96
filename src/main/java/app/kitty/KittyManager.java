package app.kitty;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.util.Calendar;
import java.util.List;

import app.config2.ConfigCallback;
import app.oblatix.PriraToManager;
import app.router.ServiceLocator;
import app.user2.UserInfoStore;

/**
 * The kitty pet: a food store (grams), toy balls, a play session, a meal in the bowl and a daily
 * check-in ladder (KittyLevelConfig). Food comes from check-ins and from exchanging today's steps
 * or coins; a watched reward video gives a toy ball. The pet is kept in the default prefs (the
 * coins are spent from the reward account), and all calls are made on the main thread.
 */
public class KittyManager {

    /** Play refused: a ball is already out. */
    public static final int CODE_PLAYING = -100;
    /** Play refused: no ball left. */
    public static final int CODE_NO_BALL = -101;
    /** Feed refused: the kitty is eating. */
    public static final int CODE_FEEDING = -200;
    /** Feed refused: less food than one portion. */
    public static final int CODE_NO_FOOD = -201;
    /** Exchange refused: not enough of today's steps left. */
    public static final int CODE_NO_STEPS = -301;
    /** Exchange refused: not enough coins left. */
    public static final int CODE_NO_COINS = -401;

    /** One portion in the bowl; the kitty eats one gram a minute. */
    static final int FEED_GRAMS = 5;
    static final long MILLIS_PER_GRAM = 60_000L;
    static final long PLAY_MILLIS = 30_000L;
    /** Exchange rates: this many steps or coins buy one gram. */
    static final int STEPS_PER_GRAM = 50;
    static final int COINS_PER_GRAM = 100;

    private static final String KEY_FOOD = "kitty_food_grams";
    private static final String KEY_BALLS = "kitty_ball_count";
    private static final String KEY_FEED_END = "kitty_feed_end_time";
    private static final String KEY_PLAY_END = "kitty_play_end_time";
    private static final String KEY_LEVEL = "kitty_check_level";
    private static final String KEY_LAST_CHECK = "kitty_last_check_date";
    private static final String KEY_STEPS_USED = "kitty_steps_exchanged";

    private static KittyManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<FeedState> feedStateLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> foodCountLive = new MutableLiveData<>();
    private final MutableLiveData<LevelState> levelLive = new MutableLiveData<>();
    private final Runnable refreshRunnable = this::refreshFeedState;

    public static synchronized KittyManager getInstance() {
        if (instance == null) {
            instance = new KittyManager();
        }
        return instance;
    }

    private KittyManager() {
        foodCountLive.setValue(getFood());
        refreshFeedState();
        refreshLevel();
    }

    public LiveData<FeedState> getFeedStateLive() {
        return feedStateLive;
    }

    public LiveData<Integer> getFoodCountLive() {
        return foodCountLive;
    }

    public LiveData<LevelState> getLevelLive() {
        refreshLevel();
        return levelLive;
    }

    /** Throws a ball for the kitty to play with for a while; takes one ball. */
    public void startPlay(KittyCallback callback) {
        long now = System.currentTimeMillis();
        if (now < PrefsUtils.getLong(KEY_PLAY_END, 0L)) {
            result(callback, CODE_PLAYING);
            return;
        }
        int balls = PrefsUtils.getInt(KEY_BALLS, 0);
        if (balls <= 0) {
            result(callback, CODE_NO_BALL);
            return;
        }
        PrefsUtils.putInt(KEY_BALLS, balls - 1);
        PrefsUtils.putLong(KEY_PLAY_END, now + PLAY_MILLIS);
        refreshFeedState();
        result(callback, 0);
    }

    /** Puts one portion of food in the bowl; the kitty eats it over FEED_GRAMS minutes. */
    public void feed(KittyCallback callback) {
        long now = System.currentTimeMillis();
        if (now < PrefsUtils.getLong(KEY_FEED_END, 0L)) {
            result(callback, CODE_FEEDING);
            return;
        }
        int food = getFood();
        if (food < FEED_GRAMS) {
            result(callback, CODE_NO_FOOD);
            return;
        }
        setFood(food - FEED_GRAMS);
        PrefsUtils.putLong(KEY_FEED_END, now + FEED_GRAMS * MILLIS_PER_GRAM);
        refreshFeedState();
        result(callback, 0);
    }

    /**
     * Today's check-in: adds the food of today's ladder entry. A missed day starts the ladder
     * again; after its last entry it starts over too.
     */
    public void checkIn() {
        LevelState state = refreshLevel();
        if (state.isFinished()) {
            return;
        }
        List<KittyLevelConfig.LevelEntry> levels = state.getLevels();
        setFood(getFood() + levels.get(state.getLevel()).getMinutes());
        PrefsUtils.putInt(KEY_LEVEL, state.getLevel());
        PrefsUtils.putString(KEY_LAST_CHECK, dayOf(0));
        refreshLevel();
    }

    /** Reward for a watched video: one toy ball. */
    public void claimReward(KittyCallback callback) {
        PrefsUtils.putInt(KEY_BALLS, PrefsUtils.getInt(KEY_BALLS, 0) + 1);
        result(callback, 0);
    }

    /** Exchanges steps walked today, not exchanged yet, for food. */
    public void convertSteps(int steps, KittyCallback callback) {
        IRunService runService = ServiceLocator.getInstance().getService(IRunService.class);
        int todaySteps = runService == null ? 0 : runService.getStepCount();
        int used = PrefsUtils.getDateScopedInt(KEY_STEPS_USED, 0);
        if (steps <= 0 || todaySteps - used < steps) {
            result(callback, CODE_NO_STEPS);
            return;
        }
        PrefsUtils.putDateScopedInt(KEY_STEPS_USED, used + steps - steps % STEPS_PER_GRAM);
        setFood(getFood() + steps / STEPS_PER_GRAM);
        result(callback, 0);
    }

    /** Spends coins of the balance (the consumecoins mission) on food. */
    public void convertCoins(int coins, KittyCallback callback) {
        int spent = coins - coins % COINS_PER_GRAM;
        if (spent <= 0 || UserInfoStore.getCoin() < spent) {
            result(callback, CODE_NO_COINS);
            return;
        }
        PriraToManager.completeMission(null, "consumecoins", -spent, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult info) {
                setFood(getFood() + spent / COINS_PER_GRAM);
                result(callback, 0);
            }

            @Override
            public void onResult(int code, String msg) {
                result(callback, CODE_NO_COINS);
            }
        });
    }

    private int getFood() {
        return PrefsUtils.getInt(KEY_FOOD, 0);
    }

    private void setFood(int grams) {
        PrefsUtils.putInt(KEY_FOOD, grams);
        foodCountLive.setValue(grams);
    }

    private static void result(KittyCallback callback, int code) {
        if (callback != null) {
            callback.onResult(code);
        }
    }

    /** Publishes the play and meal state and wakes up again when the first of them ends. */
    private void refreshFeedState() {
        handler.removeCallbacks(refreshRunnable);
        long now = System.currentTimeMillis();
        long playEnd = PrefsUtils.getLong(KEY_PLAY_END, 0L);
        long feedEnd = PrefsUtils.getLong(KEY_FEED_END, 0L);
        boolean playing = now < playEnd;
        boolean feeding = now < feedEnd;
        feedStateLive.setValue(new FeedState(playing, feeding));
        long next = Long.MAX_VALUE;
        if (playing) next = Math.min(next, playEnd);
        if (feeding) next = Math.min(next, feedEnd);
        if (next != Long.MAX_VALUE) {
            handler.postDelayed(refreshRunnable, next - now);
        }
    }

    private LevelState refreshLevel() {
        List<KittyLevelConfig.LevelEntry> levels = KittyLevelConfig.getLevels();
        String last = PrefsUtils.getString(KEY_LAST_CHECK, "");
        int stored = PrefsUtils.getInt(KEY_LEVEL, 0);
        LevelState state;
        if (last.equals(dayOf(0))) {
            state = new LevelState(levels, stored, true);
        } else if (last.equals(dayOf(-1))) {
            state = new LevelState(levels, (stored + 1) % levels.size(), false);
        } else {
            state = new LevelState(levels, 0, false);
        }
        levelLive.setValue(state);
        return state;
    }

    private static String dayOf(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offsetDays);
        return DateTimeUtils.format(calendar.getTimeInMillis(), DateTimeUtils.dateFormat);
    }

    /** What the kitty does now: playing with a ball (playing) and/or eating (feeding). */
    public static class FeedState {
        private final boolean playing;
        private final boolean feeding;

        FeedState(boolean playing, boolean feeding) {
            this.playing = playing;
            this.feeding = feeding;
        }

        public boolean isPlaying() {
            return playing;
        }

        public boolean isFeeding() {
            return feeding;
        }
    }

    /** The check-in ladder, today's entry (level) and whether today's check-in is done. */
    public static class LevelState {
        private final List<KittyLevelConfig.LevelEntry> levels;
        private final int level;
        private final boolean finished;

        LevelState(List<KittyLevelConfig.LevelEntry> levels, int level, boolean finished) {
            this.levels = levels;
            this.level = level;
            this.finished = finished;
        }

        public List<KittyLevelConfig.LevelEntry> getLevels() {
            return levels;
        }

        public int getLevel() {
            return level;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
