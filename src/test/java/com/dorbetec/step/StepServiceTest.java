/*
 * Starts RunService directly with Robolectric and drives it with step-counter events, checking how
 * it turns raw counter totals into today's steps. Each test first writes the state an earlier run
 * would have left: a row for today with a stored counter total, a saved elapsed-realtime value and
 * the enable flag. It then starts the service and feeds readings with feed(). The saved elapsed
 * value, compared with the current clock, tells a restart from a reboot. Results that reach the
 * database are read only after 4 s of looper time.
 */
package com.dorbetec.step;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import app.step.db.StepDatabase;

import com.dorbetec.step.func.RunService;
import com.dorbetec.step.func.SharedPrefs;
import com.dorbetec.step.func.beans.StepData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The pedometer's rules: the base kept across restarts, reboots, and the day's rollover. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    private Context context;
    private Sensor counter;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test is a new install: the database helper of an earlier test points at its files.
        Field instance = StepDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Granting the permission sends the service down the step-counter path; the last test
        // denies it to reach the accelerometer path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
    }

    private RunService startService() {
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with no flags and
        // start id 1.
        return Robolectric.buildService(RunService.class).create().startCommand(0, 1).get();
    }

    private void feed(int total) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The event's single value is the counter's running total, the way the step-counter sensor
        // reports.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[] {total})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        // Work the service posted to the main looper for this event runs before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private StepData today() {
        List<StepData> rows = StepDatabase.getInstance(context).queryRecords(RunService.getToday(), RunService.getToday());
        // Throws an index error if there is no row for today.
        return rows.get(0);
    }

    @Test
    public void stepsTakenWhileTheServiceWasDownCountFromTheStoredBase() {
        StepDatabase db = StepDatabase.getInstance(context);
        db.updateRecord(RunService.getToday(), 500, 250, 5000, 0, false);
        // An elapsed time of 1 lies before now, so the counter is treated as the same boot as the
        // stored 5000.
        SharedPrefs.saveElapsedRealtime(context, 1);

        RunService service = startService();
        feed(5100);
        // The row reads as 500 steps with a stored counter total of 5000: 500 + (5100 − 5000) =
        // 600.
        assertEquals(600, service.getCurrentStep());
    }

    @Test
    public void stepsWalkedWhilePausedDontCountAfterTheServiceRestartsAndCountingResumes() {
        StepDatabase db = StepDatabase.getInstance(context);
        db.updateRecord(RunService.getToday(), 500, 250, 5000, 0, false);
        SharedPrefs.saveElapsedRealtime(context, 1);
        // The service starts paused; the flag is switched on and the service is told before any
        // reading arrives.
        SharedPrefs.putBoolean(context, "is_enable_step_count", false);

        RunService service = startService();
        SharedPrefs.putBoolean(context, "is_enable_step_count", true);
        service.onEnableStateChanged();
        feed(5300);
        // The 300 walked since 5000 are dropped because 5300 becomes the new base; 5350 then adds
        // 50.
        assertEquals(500, service.getCurrentStep());
        feed(5350);
        assertEquals(550, service.getCurrentStep());
    }

    @Test
    public void aRebootTodayCountsTheWholeNewCounterOnTopOfTodaysSteps() {
        StepDatabase db = StepDatabase.getInstance(context);
        db.updateRecord(RunService.getToday(), 500, 250, 5000, 0, false);
        // The last save was made later in the old boot than the clock now says: the phone rebooted.
        SharedPrefs.saveElapsedRealtime(context, SystemClock.elapsedRealtime() + 60_000);

        RunService service = startService();
        feed(30);
        // The new boot's counter starts near 0, so all 30 are added to the stored 500 rather than
        // measured against 5000.
        assertEquals(530, service.getCurrentStep());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, today().getHasReboot());
        // The saved row marks the reboot and stores the new boot's total, 30, as its counter
        // value.
        assertEquals(30, today().getTotalOfBoot());
    }

    /** The service's own clock is Robolectric's here, so that a day can pass. */
    @Test
    @Config(instrumentedPackages = {"com.dorbetec.step", "app.step"})
    public void aNewDayStartsAtZeroAndYesterdayKeepsItsSteps() {
        RunService service = startService();
        feed(1000);
        // 1000 is the base, so 1400 makes 400.
        feed(1400);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // getToday() is captured before the clock moves a day, so it names the date the 400 were
        // saved under.
        int yesterday = RunService.getToday();
        assertEquals(400, today().getStep());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        feed(1450);
        // The new day takes 1400 as its base: 1450 − 1400 = 50, while yesterday's row keeps its
        // 400.
        assertEquals(50, service.getCurrentStep());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(50, today().getStep());
        assertEquals(400, StepDatabase.getInstance(context).queryRecords(yesterday, yesterday).get(0).getStep());
    }

    /** Without the activity-recognition permission the accelerometer counts, through StepCounter. */
    @Test
    @Config(instrumentedPackages = {"com.dorbetec.step", "app.step"})
    public void withoutThePermissionTheAccelerometerCounts() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(accelerometer);

        RunService service = startService();
        // Same wave as StepDetectionTest's stride; with x and y at 0, the vector's length is just
        // m.
        float[] stride = {9.8f, 10.5f, 11.5f, 13.5f, 11f, 9f, 8.5f, 9.8f};
        for (int step = 0; step < 12; step++) {
            for (float m : stride) {
                shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(new float[] {0, 0, m})
                        .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
                // The looper clock advances 50 ms per sample, matching the timing used in the
                // detector test.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        // Twelve strides give 12, so the first ten are counted once the streak is reached.
        assertEquals(12, service.getCurrentStep());
    }
}
