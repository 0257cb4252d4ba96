/*
 * Picks random values: integers in an inclusive range, elements of arrays or lists, and a
 * percentage roll. Each call builds a new Random. Reversed bounds, empty input and null input
 * throw IllegalArgumentException.
 */
package com.dorbetec.baselib.utils;

import java.util.List;
import java.util.Random;

public class RandomUtils {
    /**
     * Both bounds are inclusive: randomInt(3, 5) draws nextInt(3), which gives 0 to 2, and returns
     * 3, 4 or 5.
     */
    public static int randomInt(int start, int end) {
        if (end < start) {
            throw new IllegalArgumentException("start must less than end");
        } else if (start == end) {
            return start;
        }
        Random rand = new Random();
        int range = end - start + 1;
        int randResult = rand.nextInt(range);
        return start + randResult;
    }

    /**
     * Null or empty varargs throw; a single item is returned without drawing.
     */
    public static <T> T pickRandom(T... items) {
        if (items != null && items.length > 0) {
            if (items.length == 1) {
                return items[0];
            } else {
                Random random = new Random();
                int randomIndex = random.nextInt(items.length);   // result in [0, count)
                return items[randomIndex];
            }
        } else {
            String errorInfo = "params error: arrays is empty";
            throw new IllegalArgumentException(errorInfo);
        }
    }

    public static <T> T randomListElement(List<T> list) {
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                return list.get(0);
            } else {
                Random random = new Random();
                int randomIndex = random.nextInt(list.size());   // result in [0, count)
                return list.get(randomIndex);
            }
        } else {
            String errorInfo = "params error: arrays is empty";
            throw new IllegalArgumentException(errorInfo);
        }
    }

    /**
     * cutoff is a percentage. The roll is 1 to 100 and succeeds when it is at most cutoff, so
     * cutoff 30 succeeds on 30 of the 100 slots. A cutoff of 100 or more always succeeds, and 0 or
     * less never does.
     */
    public static boolean rollPercent(int cutoff) {
        if (cutoff >= 100) {
            return true;
        } else if (cutoff <= 0) {
            return false;
        } else {
            Random random = new Random();
            int rolledSlot = random.nextInt(100) + 1;

            if (rolledSlot <= cutoff) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static <T> T randomElement(T[] items) {
        return pickRandom(items);
    }
}
