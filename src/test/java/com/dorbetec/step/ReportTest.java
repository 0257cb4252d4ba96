package com.dorbetec.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import app.step.db.StepDatabase;

import com.dorbetec.main.AppHost;
import com.dorbetec.step.func.RunService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report tab: today's total and average per metric, and paging back to an earlier day. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** A view of the day card (the week and month cards have the same ids). */
    private static TextView day(AppHost host, int id) {
        View card = host.current().findViewById(R.id.f_day);
        return card.findViewById(id);
    }

    @Test
    public void showsTodaysStepsAndDistanceAndPagesBackToYesterday() {
        AppHost host = new AppHost();
        host.addStepSensor();
        int yesterday = RunService.toDateInt(System.currentTimeMillis() - 24 * 3600 * 1000L);
        StepDatabase.getInstance(RuntimeEnvironment.getApplication()).insertRecord(yesterday, 1234, 600, 0, 0);
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        host.sensor(1000);
        host.sensor(1300);
        host.idle(4000);

        host.click("main_tab_btn_report");
        assertEquals("300", day(host, R.id.tv_total_value).getText().toString());

        host.click("tv_dis");
        assertEquals("Distance (km)", day(host, R.id.tv_chart_title).getText().toString());
        assertEquals("0.21", day(host, R.id.tv_total_value).getText().toString());

        String today = day(host, R.id.tv_date).getText().toString();
        ((View) day(host, R.id.tv_date).getParent()).findViewById(R.id.iv_pre).performClick();
        host.settle();
        assertNotEquals(today, day(host, R.id.tv_date).getText().toString());
        assertEquals("0.87", day(host, R.id.tv_total_value).getText().toString());
    }
}
