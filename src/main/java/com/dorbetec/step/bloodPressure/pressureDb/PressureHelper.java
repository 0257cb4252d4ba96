/*
 * Shared helpers for the blood-pressure feature. It holds a lazily created Room database and a
 * classifier that turns a systolic/diastolic pair into a level from 0 to 5. It also provides
 * lookups from a level to a bar drawable, a color and a display name. getBarDrawable and
 * getLevelText classify the pair first and then map the level. getLevelColor and getLevelName take
 * an already computed level.
 */
package com.dorbetec.step.bloodPressure.pressureDb;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.room.Room;

import com.dorbetec.step.R;

public class PressureHelper {

    /**
     * Created on the first getDatabase call and reused afterwards.
     */
    private static PressureDataBase database;

    public static PressureDataBase getDatabase(Context context) {
        if (database == null) {
            // allowMainThreadQueries lets callers, such as the record screen, insert and delete on
            // the UI thread. The database file is named step_pressure_db.
            database = Room.databaseBuilder(context, PressureDataBase.class, "step_pressure_db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    public static int getBarDrawable(int systolic, int diastolic) {

        int pressureLevel = getPressureLevel(systolic, diastolic);
        switch (pressureLevel) {
            case 5:
                return R.drawable.bg_view_bar_high_3;
            case 4:
                return R.drawable.bg_view_bar_high_2;
            case 3:
                return R.drawable.bg_view_bar_high_1;
            case 2:
                return R.drawable.bg_view_bar_high;
            case 1:
                return R.drawable.bg_view_bar_normal;
            case 0:
                return R.drawable.bg_view_bar_low;
            // Any level outside 0 to 5 falls back to the normal bar.
            default:
                return R.drawable.bg_view_bar_normal;
        }
    }

    public static int getLevelColor(int index, Context context) {
        switch (index) {
            case 5:
                return ContextCompat.getColor(context, R.color.pressure_color_high_3);
            case 4:
                return ContextCompat.getColor(context, R.color.pressure_color_high_2);
            case 3:
                return ContextCompat.getColor(context, R.color.pressure_color_high_1);
            case 2:
                return ContextCompat.getColor(context, R.color.pressure_color_high);
            case 1:
                return ContextCompat.getColor(context, R.color.pressure_color_normal);
            case 0:
                return ContextCompat.getColor(context, R.color.pressure_color_low);
            default:
                // Returns -1 for an unknown level. As an ARGB color int, -1 is opaque white.
                return -1;
        }
    }

    public static String getLevelText(int systolic, int diastolic, Context context) {
        int pressureLevel = getPressureLevel(systolic, diastolic);
        switch (pressureLevel) {
            case 5:
                return context.getString(R.string.pressure_high_3);
            case 4:
                return context.getString(R.string.pressure_high_2);
            case 3:
                return context.getString(R.string.pressure_high_1);
            case 2:
                return context.getString(R.string.pressure_high);
            case 1:
                return context.getString(R.string.pressure_normal);
            case 0:
                return context.getString(R.string.pressure_low);
            default:
                // Returns an empty string for an unknown level.
                return "";
        }
    }

    public static String getLevelName(int level, Context context) {
        switch (level) {
            case 5:
                return context.getString(R.string.pressure_high_3);
            case 4:
                return context.getString(R.string.pressure_high_2);
            case 3:
                return context.getString(R.string.pressure_high_1);
            case 2:
                return context.getString(R.string.pressure_high);
            case 1:
                return context.getString(R.string.pressure_normal);
            case 0:
                return context.getString(R.string.pressure_low);
            default:
                return "";
        }
    }

    /**
     * 0 低血压
     * 1 正常血压
     * 2 高血压
     * 3 1级
     * 4 2级
     * 5 3级
     */
    public static int getPressureLevel(int systolic, int diastolic) {
        //SBP≥180mmHG或DBP≥120mmHG为3级高血压
        if (systolic >= 180 || diastolic >= 120) {
            // Checks run from the most severe level down, and the first match wins. For example,
            // 185/85 returns 5 here even though it also meets the lower thresholds.
            return 5;
        }
        //≥140或≥90
        if (systolic >= 140 || diastolic >= 90) {
            return 4;
        }
        // ≥130或≥80
        if (systolic >= 130 || diastolic >= 80) {
            // Reached only with systolic below 140 and diastolic below 90. For example, 135/70
            // returns 3.
            return 3;
        }
        // ≥120且≥60
        if (systolic >= 120 && diastolic >= 60) {
            // Reached only with systolic below 130 and diastolic below 80. For example, 125/70
            // returns 2.
            return 2;
        }
        // 90≤SBP≤119 且 DBP≥60 为 正常血压
        if (systolic >= 90 && systolic <= 119 && diastolic >= 60) {
            // For example, 100/75 returns 1. Pairs such as 85/70 or 100/55 fall through to level
            // 0.
            return 1;
        }
        // 其余为低血压
        return 0;
    }
}
