/*
 * Feeds two counter readings, then uses the steps tab's menu. It sets the goal from a preset,
 * tries a custom goal of 0 and then 7777, and clears today's count. The goal checks read both the
 * label and StepDatabase's stored target. One more reading after the clear shows that counting
 * goes on.
 */
package com.dorbetec.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import app.step.db.StepDatabase;

import com.dorbetec.main.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The steps tab's menu: changing the goal (preset, custom, invalid) and clearing today. */
@RunWith(RobolectricTestRunner.class)
public class StepsTabTest {

    private static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void theMenuChangesTheGoalAndClearsToday() {
        AppHost host = new AppHost();
        host.addStepSensor();
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        host.sensor(100);
        // 100 is the base, so today stands at 300 before the menu is used.
        host.sensor(400);

        host.click("btn_funcs");
        host.click("tv_modify_target");
        // The tv_5 preset sets the goal to 10000.
        host.click("tv_5");
        host.click("btn_save");
        assertEquals("Goal 10000", text(host, "tv_step_goal_value"));

        host.click("btn_funcs");
        host.click("tv_modify_target");
        host.click("tv_custom");
        host.type("et_custom", "0");
        host.click("btn_save");
        // Finding the dialog's field still present means the save was refused.
        assertNotNull("an invalid goal keeps the dialog open", host.find("et_custom"));
        host.type("et_custom", "7777");
        host.click("btn_save");
        assertEquals("Goal 7777", text(host, "tv_step_goal_value"));
        assertEquals(7777, StepDatabase.getInstance(RuntimeEnvironment.getApplication()).getTarget());

        host.click("btn_funcs");
        host.click("tv_clear_data");
        host.click("btn_confirm");
        assertEquals("0", text(host, "tv_step_value"));
        host.sensor(450);
        // The cleared count goes on from the last reading, 400: 450 − 400 = 50.
        assertEquals("counting goes on from there", "50", text(host, "tv_step_value"));
    }
}
