package com.dorbetec.step.func;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import app.notification.NotificationHelper;
import app.pedometer.StepListener;
import app.step.db.StepDatabase;

import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.step.func.beans.StepData;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pedometer.listener.StepCountListener;

/**
 * The pedometer: a foreground service that counts today's steps and walking time and keeps one
 * table_step row per day. It counts from the step counter sensor where there is one and the
 * activity-recognition permission allows it, else from the accelerometer through StepCounter.
 * The step counter gives steps since boot, so the row keeps the reading today's count was last
 * brought up to (stepofboot); steps taken while the service was not running are then picked up
 * on its next start, and a reboot (elapsed realtime going back) is marked in hasreboot.
 * Counting pauses while "is_enable_step_count" is false. Bound clients get the service through
 * LocalBinder and hear each change through the StepListener they set under their own key.
 */
public class RunService extends Service implements SensorEventListener, StepCountListener {

    /** Today's step count. */
    public static int stepCount;
    /** Today's walking time in seconds. */
    public static float runTime;

    /** Rows and the notification are written at most this often while steps come in. */
    private static final long SAVE_DELAY = 3000L;
    /** Steps closer together than this count as one stretch of walking. */
    private static final long WALK_GAP = 3000L;
    /** Walking time given to a step that starts a new stretch. */
    private static final float SECONDS_PER_STEP = 0.5f;

    private final LocalBinder binder = new LocalBinder();
    private final Map<String, StepListener> listeners = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            savePending = false;
            saveToday(false);
            showStepNotification();
        }
    };

    private SensorManager sensorManager;
    private StepCounter stepCounter;
    /** True while registered with the step counter sensor, false with the accelerometer. */
    private boolean useCounterSensor;
    private boolean counting;
    private boolean savePending;

    /** Day key the counts belong to. */
    private int curDate;
    /** Step counter reading today's count was last brought up to; -1 before the first reading. */
    private int stepOfBoot = -1;
    private int hasReboot;
    /** The next step counter reading is the first since the service started. */
    private boolean firstReading = true;
    /** The next step counter reading only sets the base (counting was paused or restarted). */
    private boolean rebase;
    /** The stored stepofboot belongs to this boot and can serve as the base. */
    private boolean storedBaseValid;
    /** The device booted since the service last saved. */
    private boolean rebooted;
    private long lastStepTime;

    public class LocalBinder extends Binder {
        public RunService getService() {
            return RunService.this;
        }
    }

    /** Day key yyyyMMdd, e.g. 20240503, as stored in table_step.date. */
    public static int toDateInt(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getToday() {
        return toDateInt(System.currentTimeMillis());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        loadToday();
        startInForeground();
        if (isEnabled()) {
            startCounting();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every startForegroundService needs its startForeground.
        startInForeground();
        if (isEnabled()) {
            startCounting();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(saveRunnable);
        stopCounting();
        listeners.clear();
        super.onDestroy();
    }

    private void startInForeground() {
        NotificationHelper helper = NotificationHelper.getInstance(getApplicationContext());
        helper.showForegroundNotification(this);
        showStepNotification();
    }

    private boolean isEnabled() {
        return SharedPrefs.getBoolean(this, "is_enable_step_count", true);
    }

    /**
     * Loads today's row, if any, and finds out whether the device rebooted since the last save.
     */
    private void loadToday() {
        curDate = getToday();
        long savedElapsed = SharedPrefs.getElapsedRealtime(this);
        rebooted = savedElapsed > 0 && SystemClock.elapsedRealtime() < savedElapsed;
        stepCount = 0;
        runTime = 0;
        hasReboot = rebooted ? 1 : 0;
        stepOfBoot = -1;
        storedBaseValid = false;
        List<StepData> list = StepDatabase.getInstance(this).queryRecords(curDate, curDate);
        if (list != null && !list.isEmpty()) {
            StepData data = list.get(0);
            stepCount = Math.max(0, data.getStep());
            runTime = Math.max(0, data.getTime());
            hasReboot = rebooted ? 1 : data.getHasReboot();
            // A base is only kept by rows this service wrote in the same boot.
            storedBaseValid = !rebooted && savedElapsed > 0 && data.getTotalOfBoot() > 0;
            if (storedBaseValid) {
                stepOfBoot = data.getTotalOfBoot();
            }
        }
        firstReading = true;
        // While paused the stored base predates the pause, so the next reading only sets the base.
        rebase = !isEnabled();
    }

    private boolean canUseCounterSensor() {
        if (Build.VERSION.SDK_INT >= 29
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    /**
     * Registers with the step counter sensor, or the accelerometer where that is not possible. A
     * service counting from the accelerometer moves to the step counter once it is allowed.
     */
    private void startCounting() {
        if (sensorManager == null) {
            return;
        }
        if (counting && (useCounterSensor || !canUseCounterSensor())) {
            return;
        }
        if (counting) {
            stopCounting();
        }
        if (canUseCounterSensor()) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
                useCounterSensor = true;
                counting = true;
                return;
            }
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            if (stepCounter == null) {
                stepCounter = new StepCounter();
                stepCounter.setListener(this);
            }
            stepCounter.setStepTotal(stepCount);
            if (sensorManager.registerListener(stepCounter.getDetector(), accelerometer, SensorManager.SENSOR_DELAY_GAME)) {
                useCounterSensor = false;
                counting = true;
            }
        }
    }

    private void stopCounting() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            if (stepCounter != null) {
                sensorManager.unregisterListener(stepCounter.getDetector());
            }
        }
        if (counting) {
            // Steps taken while paused must not count once the step counter is read again.
            rebase = true;
            counting = false;
            saveToday(false);
        }
        useCounterSensor = false;
    }

    /**
     * Called after "is_enable_step_count" changed: pauses or resumes counting.
     */
    public void onEnableStateChanged() {
        if (isEnabled()) {
            startCounting();
        } else {
            stopCounting();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        int total = (int) event.values[0];
        int delta = 0;
        if (firstReading) {
            firstReading = false;
            if (rebase) {
                delta = 0;
            } else if (storedBaseValid && total >= stepOfBoot) {
                // Steps taken while the service was not running, in this boot.
                delta = total - stepOfBoot;
            } else if (rebooted && SystemClock.elapsedRealtime() <= System.currentTimeMillis() - DateTimeUtils.todayStartMillis()) {
                // The counter restarted at a boot made today, so all its steps are today's.
                delta = total;
            }
        } else if (!rebase && total >= stepOfBoot && stepOfBoot >= 0) {
            delta = total - stepOfBoot;
        }
        rebase = false;
        stepOfBoot = total;
        addSteps(delta);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * From StepCounter (accelerometer): its total follows today's count.
     */
    @Override
    public void onStepCount(int stepTotal) {
        addSteps(stepTotal - stepCount);
    }

    private void addSteps(int delta) {
        checkNewDay();
        if (delta <= 0) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastStepTime;
        if (lastStepTime > 0 && gap <= WALK_GAP) {
            runTime += gap / 1000f;
        } else {
            runTime += delta * SECONDS_PER_STEP;
        }
        lastStepTime = now;
        stepCount += delta;
        notifyListeners();
        if (!savePending) {
            savePending = true;
            handler.postDelayed(saveRunnable, SAVE_DELAY);
        }
    }

    /**
     * At the first count after midnight a new row is started at 0. The finished day keeps what
     * the last save wrote.
     */
    private void checkNewDay() {
        int today = getToday();
        if (today == curDate) {
            return;
        }
        curDate = today;
        rebooted = false;
        storedBaseValid = false;
        stepCount = 0;
        runTime = 0;
        hasReboot = 0;
        lastStepTime = 0;
        if (stepCounter != null) {
            stepCounter.setStepTotal(0);
        }
        saveToday(true);
        StepDatabase db = StepDatabase.getInstance(this);
        db.saveBodyInfo(curDate, db.getWeight(), db.getHeight(), db.getTarget());
        notifyListeners();
    }

    /**
     * Writes today's row, creating it when missing; newDay also clears its hour columns.
     */
    private void saveToday(boolean newDay) {
        if (!newDay && getToday() != curDate) {
            // The hour columns are the current day's, so a day that has ended is not written.
            checkNewDay();
            return;
        }
        try {
            StepDatabase db = StepDatabase.getInstance(this);
            int base = useCounterSensor ? Math.max(stepOfBoot, 0) : 0;
            long rows = db.updateRecord(curDate, stepCount, (int) runTime, base, hasReboot, newDay);
            if (rows <= 0) {
                db.insertRecord(curDate, stepCount, (int) runTime, base, hasReboot);
            }
            SharedPrefs.saveElapsedRealtime(this, SystemClock.elapsedRealtime());
        } catch (Exception ignored) {
        }
    }

    private void showStepNotification() {
        try {
            StepDatabase db = StepDatabase.getInstance(this);
            float stepLength = db.isAutoStepLength() ? db.computeStepLength() : db.getStepLength();
            float kcal = RunMetrics.roundToTwoDecimals(RunMetrics.calcKcal(db.getWeight(), stepLength, stepCount));
            NotificationHelper.getInstance(getApplicationContext()).showStepNotification(stepCount, kcal);
        } catch (Exception ignored) {
        }
    }

    private void notifyListeners() {
        for (StepListener listener : listeners.values()) {
            listener.onStepChanged(stepCount, (int) runTime);
        }
    }

    /**
     * Sets the listener kept under key; a null listener removes it.
     */
    public void setStepListener(String key, StepListener listener) {
        if (key == null) {
            return;
        }
        if (listener == null) {
            listeners.remove(key);
        } else {
            listeners.put(key, listener);
            // A screen listens once the permission is settled, which may allow the step counter now.
            if (isEnabled()) {
                startCounting();
            }
        }
    }

    public int getCurrentStep() {
        checkNewDay();
        return stepCount;
    }

    /** Today's walking time in seconds. */
    public float getDuration() {
        return runTime;
    }

    /**
     * Sets today's steps and time back to 0, clearing the row's hours.
     */
    public void clearData() {
        stepCount = 0;
        runTime = 0;
        lastStepTime = 0;
        if (stepCounter != null) {
            stepCounter.setStepTotal(0);
        }
        handler.removeCallbacks(saveRunnable);
        savePending = false;
        saveToday(true);
        showStepNotification();
        notifyListeners();
    }
}
