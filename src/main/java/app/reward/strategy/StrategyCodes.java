/*
 * True only for the eight strategy codes 5404 to 5411, the total, frequency, amount and task-cap
 * limit failures.
 */
package app.reward.strategy;

public class StrategyCodes {
    public static boolean isOverLimitCode(int code) {
        return code == 5404 || code == 5405 || code == 5406 || code == 5407 || code == 5408 || code == 5409 ||
                code == 5410 || code == 5411;
    }
}
