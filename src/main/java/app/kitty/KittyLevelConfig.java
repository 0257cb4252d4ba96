package app.kitty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The daily check-in ladder of the kitty: day n of a run of consecutive check-ins gives the food
 * of entry n. Food is counted in grams, and the kitty eats one gram a minute, so an entry's
 * minutes are also its grams.
 */
public class KittyLevelConfig {

    private static final int[] DAILY_MINUTES = {5, 5, 10, 10, 15, 20, 30};

    private static final List<LevelEntry> LEVELS;

    static {
        List<LevelEntry> levels = new ArrayList<>();
        for (int minutes : DAILY_MINUTES) {
            levels.add(new LevelEntry(minutes));
        }
        LEVELS = Collections.unmodifiableList(levels);
    }

    public static List<LevelEntry> getLevels() {
        return LEVELS;
    }

    public static class LevelEntry {
        private final int minutes;

        public LevelEntry(int minutes) {
            this.minutes = minutes;
        }

        /** Minutes of eating (= grams of food) this check-in day gives. */
        public int getMinutes() {
            return minutes;
        }
    }
}
