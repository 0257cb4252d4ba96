/*
 * Feeds step-counter readings through AppHost and checks the steps tab, today's database row and
 * the on/off button. The first reading of a run only sets the base, and later ones count from it,
 * so every expected count is a difference of readings. Pausing and then resuming sets a new base.
 */
package com.dorbetec.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.step.db.StepDatabase;

import com.dorbetec.main.AppHost;
import com.dorbetec.step.func.RunService;
import com.dorbetec.step.func.beans.StepData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/** Counting: the step-counter sensor, the steps tab, today's row, pausing and resuming. */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    private static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void countsFromTheSensorKeepsTodaysRowAndPausesWhenWalkingIsOff() {
        AppHost host = new AppHost();
        host.addStepSensor();
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");

        host.sensor(1000);
        host.sensor(1250);
        // 1250 − 1000 = 250; the first reading only set the base.
        assertEquals("250", text(host, "tv_step_value"));
        assertEquals("0.18 km", text(host, "tv_distance_value"));

        // After 4 s of idle time, today's row must hold the step total, the raw counter value and
        // the current hour's slot.
        host.idle(4000);
        List<StepData> rows = StepDatabase.getInstance(RuntimeEnvironment.getApplication())
                .queryRecords(RunService.getToday(), RunService.getToday());
        assertEquals(250, rows.get(0).getStep());
        assertEquals(1250, rows.get(0).getTotalOfBoot());
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The hour slot is indexed by the current hour of day and read through Number, so any
        // numeric element type passes.
        assertEquals(250, ((Number) rows.get(0).getStepsForHour()[hour]).intValue());

        host.click("btn_on_off_count");
        host.sensor(1400);
        assertEquals("steps while paused do not count", "250", text(host, "tv_step_value"));

        host.click("btn_on_off_count");
        host.sensor(1400);
        host.sensor(1450);
        // 1400 is taken as the new base, so only 1450 − 1400 = 50 is added to the 250.
        assertEquals("counting resumes from the new reading", "300", text(host, "tv_step_value"));
        assertTrue(host.service(RunService.class.getName()) != null);
    }
}
