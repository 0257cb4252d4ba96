/*
 * Keeps a per-day step history in a local SQLite table and the user's body settings (weight,
 * height, daily target, gender, step length) in shared preferences, copying weight, height and
 * target into today's row. One instance is shared through getInstance, and the database methods
 * serialize on a single lock and open the writable database on each call. The weight, height and
 * target setters write preferences, then today's row, then post a StepEvent on the default
 * EventBus. Step rows are created by insertRecord for a new date and rewritten by updateRecord
 * afterwards. queryRecords reads them back, turning the hour columns into per-hour counts.
 */
package app.step.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.step.func.RunMetrics;
import com.dorbetec.step.func.RunService;
import com.dorbetec.step.func.SharedPrefs;
import com.dorbetec.step.func.beans.StepData;

import java.util.ArrayList;
import java.util.List;

import app.step.event.StepEvent;
import org.greenrobot.eventbus.EventBus;

public class StepDatabase extends SQLiteOpenHelper {

    public static final String TABLE_STEP = "table_step";

    /**
     * One row per day: date is UNIQUE, so every upsert and range query keys on it. hour_0 to
     * hour_23 hold the day's running step total as of each hour. weight, height and target record
     * the body settings in force that day.
     */
    private static final String CREATE_TABLE_STEP = "CREATE TABLE table_step(id INTEGER PRIMARY KEY AUTOINCREMENT,date INTEGER UNIQUE,step INTEGER,hour_0 INTEGER,hour_1 INTEGER,hour_2 INTEGER,hour_3 INTEGER,hour_4 INTEGER,hour_5 INTEGER,hour_6 INTEGER,hour_7 INTEGER,hour_8 INTEGER,hour_9 INTEGER,hour_10 INTEGER,hour_11 INTEGER,hour_12 INTEGER,hour_13 INTEGER,hour_14 INTEGER,hour_15 INTEGER,hour_16 INTEGER,hour_17 INTEGER,hour_18 INTEGER,hour_19 INTEGER,hour_20 INTEGER,hour_21 INTEGER,hour_22 INTEGER,hour_23 INTEGER,time INTEGER,stepofboot INTEGER,hasreboot INTEGER,weight FLOAT,height FLOAT,target INTEGER)";
    /**
     * Stride computed for a height of 170, used as the fallback step length when manual mode has
     * no stored length.
     */
    private static final float defaultStepLength = RunMetrics.calcStride(170.0F);
    private static final String TAG = StepDatabase.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile StepDatabase instance;

    /**
     * Serializes the database reads and writes of this instance; the save helpers, record methods
     * and queries all hold it while the connection is open.
     */
    private final Object lock = new Object();
    private final Context context;
    /**
     * -1 marks a value not yet loaded. The constructor fills all four, so afterwards the setters
     * compare against real values, and getTarget and getStepLength return the cached field.
     */
    private float weight = -1, height = -1;
    private int target = -1;
    private float stepLength = -1;

    public StepDatabase(Context context) {
        super(context, "com_example_stepcount.db", null, 1);
        this.context = context;
        // getStepLength runs while stepLength is still -1, so it reads preferences or derives the
        // length from height. The final saveBodyInfo makes sure today's row exists with the
        // current body values.
        weight = getWeight();
        height = getHeight();
        target = getTarget();
        stepLength = getStepLength();
        saveBodyInfo(RunService.getToday(), weight, height, target);
    }

    /**
     * Builds the instance once from the application context, so the static field never holds a
     * shorter-lived context.
     */
    public static StepDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (StepDatabase.class) {
                if (instance == null)
                    instance = new StepDatabase(context.getApplicationContext());
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_STEP);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public float getWeight() {
        // Re-reads preferences on every call and refreshes the cached field; the default is 60 for
        // male and 50 otherwise.
        return weight = SharedPrefs.getFloat(context, "cur_weight", isMale() ? 60.0F : 50.0F);
    }

    public void setWeight(float weight) {
        // Uses an exact float comparison: setting the same value again skips the preference write,
        // the row update and the event.
        if (this.weight != weight) {
            this.weight = weight;
            SharedPrefs.putFloat(context, "cur_weight", weight);
            saveWeight(RunService.getToday(), weight);
            EventBus.getDefault().post(new StepEvent(StepEvent.WEIGHT, weight));
        }
    }

    /**
     * Upserts today's weight: it updates the row if the date exists, otherwise it inserts a row
     * holding only date and weight. It returns the rows updated, the new row id, or 0 when an
     * exception is swallowed.
     */
    private long saveWeight(int today, float weight) {
        long result = 0;
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query(TABLE_STEP, new String[]{"date"}, "date = ?", new String[]{String.valueOf(today)}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("weight", weight);
            values.put("date", today);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    result = db.update(TABLE_STEP, values, "date=?", new String[]{String.valueOf(today)});
                } else {
                    result = db.insert(TABLE_STEP, null, values);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) cursor.close();
                db.close();
            }
            return result;
        }
    }

    public float getHeight() {
        return height = SharedPrefs.getFloat(context, "cur_height", isMale() ? 170.0F : 160.0F);
    }

    public void setHeight(float height) {
        if (this.height != height) {
            this.height = height;
            SharedPrefs.putFloat(context, "cur_height", height);
            saveHeight(RunService.getToday(), height);
            EventBus.getDefault().post(new StepEvent(StepEvent.HEIGHT, height));
            if (isAutoStepLength()) setAutoStepLength(true); // the auto step length follows height
        }
    }

    /**
     * Same upsert as saveWeight, applied to the height column.
     */
    private long saveHeight(int today, float height) {
        long result = 0;
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query(TABLE_STEP, new String[]{"date"}, "date = ?", new String[]{String.valueOf(today)}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("height", height);
            values.put("date", today);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    result = db.update(TABLE_STEP, values, "date=?", new String[]{String.valueOf(today)});
                } else {
                    result = db.insert(TABLE_STEP, null, values);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) cursor.close();
                db.close();
            }
            return result;
        }
    }

    public int getTarget() {
        // Preferences are read only while the cached target is negative; the default is 6000.
        return target < 0 ? SharedPrefs.getInt(context, "cur_target", 6000) : target;
    }

    public void setTarget(int target) {
        if (this.target != target) {
            this.target = target;
            SharedPrefs.putInt(context, "cur_target", target);
            saveTarget(RunService.getToday(), target);
            EventBus.getDefault().post(new StepEvent(StepEvent.TARGET, target));
        }
    }

    /**
     * Same upsert as saveWeight, applied to the target column.
     */
    private long saveTarget(int today, int target) {
        long result = 0;
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query(TABLE_STEP, new String[]{"date"}, "date = ?", new String[]{String.valueOf(today)}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("target", target);
            values.put("date", today);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    result = db.update(TABLE_STEP, values, "date=?", new String[]{String.valueOf(today)});
                } else {
                    result = db.insert(TABLE_STEP, null, values);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) cursor.close();
                db.close();
            }
            return result;
        }
    }

    /**
     * 更新一条Record
     */
    public long updateRecord(int date, int step, int time, int totalOfBoot, int hasReboot, boolean newDay) {
        // Only updates: if no row has this date, nothing is written and 0 is returned, so a new
        // date needs insertRecord first.
        synchronized (lock) {
            long result;
            //取得可以使用的数据库
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("date", date);
            values.put("step", step);
            values.put("time", time);
            values.put("stepofboot", totalOfBoot);
            values.put("hasreboot", hasReboot);
            // A new day clears all 24 hour totals. Otherwise the current hour column receives the
            // day's cumulative step count, overwriting any earlier value for that hour.
            if (newDay) {
                values.put("hour_0", 0);
                values.put("hour_1", 0);
                values.put("hour_2", 0);
                values.put("hour_3", 0);
                values.put("hour_4", 0);
                values.put("hour_5", 0);
                values.put("hour_6", 0);
                values.put("hour_7", 0);
                values.put("hour_8", 0);
                values.put("hour_9", 0);
                values.put("hour_10", 0);
                values.put("hour_11", 0);
                values.put("hour_12", 0);
                values.put("hour_13", 0);
                values.put("hour_14", 0);
                values.put("hour_15", 0);
                values.put("hour_16", 0);
                values.put("hour_17", 0);
                values.put("hour_18", 0);
                values.put("hour_19", 0);
                values.put("hour_20", 0);
                values.put("hour_21", 0);
                values.put("hour_22", 0);
                values.put("hour_23", 0);
            } else {
                values.put(hourColumn(DateTimeUtils.currentHour()), step);
            }
            result = db.update(TABLE_STEP, values, "date=?", new String[]{String.valueOf(date)});
            db.close();
            return result;
        }
    }

    /**
     * Writes the step count into the current hour column only. Because date is UNIQUE, an insert
     * for a date that already has a row (for example one made by saveBodyInfo) fails, and
     * SQLiteDatabase.insert returns -1.
     */
    public long insertRecord(int date, int step, int time, int totalOfBoot, int hasReboot) {
        synchronized (lock) {
            long result;
            SQLiteDatabase db = getWritableDatabase();//取得可以使用的数据库
            ContentValues values = new ContentValues();
            values.put("date", date);
            values.put("step", step);
            values.put("time", time);
            values.put("stepofboot", totalOfBoot);
            values.put("hasreboot", hasReboot);
            values.put(hourColumn(DateTimeUtils.currentHour()), step);
            result = db.insert(TABLE_STEP, null, values);
            db.close();
            return result;
        }
    }

    /**
     * Rows are sorted newest first, so the first row gives the latest date and the last row the
     * earliest. It returns {earliest, latest}, or null when the table is empty.
     */
    public synchronized int[] getDateRange() {
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query(TABLE_STEP, null, null, null, null, null, "date desc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int d1 = cursor.getInt(cursor.getColumnIndex("date"));
                cursor.moveToLast();
                int[] arr = new int[]{cursor.getInt(cursor.getColumnIndex("date")), d1};
                cursor.close();
                return arr;
            } else if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    // Hour columns hold running totals; turn them into per-hour counts.
    private Object[] readHourlySteps(Cursor cursor) {
        // Example: columns 100, 100, 250, 0 become 100, 0, 150, 0. The last value goes negative (0
        // - 250) and is clamped, so a zeroed later hour counts as no steps and leaves the running
        // total unchanged.
        Object[] steps = new Object[24];
        int total = 0;
        for (int i = 0; i < 24; i++) {
            int v = cursor.getInt(cursor.getColumnIndex(hourColumn(i)));
            v -= total;
            if (v < 0) {
                v = 0;
            }
            total += v;
            steps[i] = v;
        }
        return steps;
    }

    private String hourColumn(int hour) {
        return "hour_" + hour;
    }

    public List<StepData> queryRecords(int startDate, int endDate) {
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            List<StepData> list = new ArrayList<StepData>();
            // The range is inclusive at both ends, with the newest date first.
            Cursor cursor = db.query(TABLE_STEP, null, "date>= ? and date<= ?", new String[]{String.valueOf(startDate), String.valueOf(endDate)}, null, null, "date desc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    StepData stepData = new StepData();
                    stepData.setDate(cursor.getInt(cursor.getColumnIndex("date")));
                    stepData.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                    stepData.setTime(cursor.getInt(cursor.getColumnIndex("time")));
                    stepData.setTotalOfBoot(cursor.getInt(cursor.getColumnIndex("stepofboot")));
                    stepData.setHasReboot(cursor.getInt(cursor.getColumnIndex("hasreboot")));
                    stepData.setWeight(cursor.getFloat(cursor.getColumnIndex("weight")));
                    stepData.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
                    stepData.setTarget(cursor.getInt(cursor.getColumnIndex("target")));

                    // Only the hour columns are converted; the other fields are copied as stored.
                    stepData.setStepsForHour(readHourlySteps(cursor));

                    list.add(stepData);
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                if (cursor != null) cursor.close();
                // No matching rows yields null, not an empty list, so callers must check for null.
                return null;
            }
            return list;
        }
    }

    /**
     * Writes the earliest date into array[0] and the latest into array[1]. The array needs at
     * least two slots and is left unchanged when the table is empty.
     */
    public void fillDateRange(int[] array) {
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            List<StepData> list = new ArrayList<StepData>();
            Cursor cursor = db.query(TABLE_STEP, null, null, null, null, null, "date desc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                array[1] = cursor.getInt(cursor.getColumnIndex("date"));
                cursor.moveToLast();
                array[0] = cursor.getInt(cursor.getColumnIndex("date"));
                cursor.close();
            } else {
                if (cursor != null) cursor.close();
            }
        }
    }

    /**
     * Upserts all three body values into today's row at once. An exception is swallowed and leaves
     * the result at 0.
     */
    public long saveBodyInfo(int today, float weight, float height, int target) {
        long result = 0;
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query(TABLE_STEP, new String[]{"date"}, "date = ?", new String[]{String.valueOf(today)}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("weight", weight);
            values.put("height", height);
            values.put("target", target);
            values.put("date", today);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    result = db.update(TABLE_STEP, values, "date=?", new String[]{String.valueOf(today)});
                } else {
                    result = db.insert(TABLE_STEP, null, values);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) cursor.close();
                db.close();
            }
            return result;
        }
    }

    public boolean isMale() {
        // Any stored value other than "male" counts as female; when nothing is stored the default
        // is male.
        return TextUtils.equals("male", SharedPrefs.getString(context, "sp_current_gender", "male"));
    }

    public void setMale(boolean male) {
        SharedPrefs.putString(context, "sp_current_gender", male ? "male" : "female");
        EventBus.getDefault().post(new StepEvent(StepEvent.GENDER, male));
    }

    /**
     * Once stepLength is set (the constructor does this), the cached value is returned without
     * reading preferences or the auto flag.
     */
    public float getStepLength() {
        // Before any set, auto mode derives the length from height; otherwise the stored length is
        // used, falling back to the 170 height stride.
        return stepLength < 0 ? (isAutoStepLength() ? computeStepLength() : SharedPrefs.getFloat(context, "cur_step_length", defaultStepLength)) : stepLength;
    }

    public boolean isAutoStepLength() {
        return SharedPrefs.getBoolean(context, "is_steplength_auto_cul", true);
    }

    /**
     * Height is read fresh from preferences on every call.
     */
    public float computeStepLength() {
        return RunMetrics.calcStride(getHeight());
    }

    /**
     * Stores the mode, then picks the length: auto derives it from the current height. Manual
     * takes getStepLength, which after construction is the cached length, so switching auto off
     * keeps the length and posts no event.
     */
    public void setAutoStepLength(boolean autoLength) {
        SharedPrefs.putBoolean(context, "is_steplength_auto_cul", autoLength);
        float length = autoLength ? computeStepLength() : getStepLength();
        if (stepLength != length) {
            stepLength = length;
            EventBus.getDefault().post(new StepEvent(StepEvent.STEP_LENGTH, length));
        }
    }

    /**
     * Always persists the length but posts an event only on a change. It leaves the auto flag as
     * it is, yet getStepLength returns the cached value set here.
     */
    public void setStepLength(float length) {
        SharedPrefs.putFloat(context, "cur_step_length", length);
        if (stepLength != length) {
            stepLength = length;
            EventBus.getDefault().post(new StepEvent(StepEvent.STEP_LENGTH, length));
        }
    }
}
