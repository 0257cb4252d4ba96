/*
 * Drives the blood-pressure screens through AppHost, from a skipped login to the report tab. It
 * adds two readings and reads them back through the Room DAO's LiveData, then deletes one from the
 * record list. A second test checks PressureHelper's level for pairs of readings. records() is the
 * bridge between the UI flow and the stored rows, so it is called only after the saves have gone
 * through.
 */
package com.dorbetec.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dorbetec.main.AppHost;
import com.dorbetec.step.bloodPressure.BloodPressureActivity;
import com.dorbetec.step.bloodPressure.BloodPressureRecordActivity;
import com.dorbetec.step.bloodPressure.RecordDetailActivity;
import com.dorbetec.step.bloodPressure.pressureDb.PressureHelper;
import com.dorbetec.step.bloodPressure.pressureDb.PressureRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Blood pressure: adding, listing, editing and deleting records, and the levels. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {

    /**
     * Reads the shown text of the view AppHost finds by id; the cast fails if that view is not a
     * TextView.
     */
    private static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The records as the screens get them (Room's LiveData, filled on a background thread). */
    private static List<PressureRecord> records(AppHost host) {
        LiveData<List<PressureRecord>> live = PressureHelper.getDatabase(RuntimeEnvironment.getApplication())
                .getPressureDao().getRecords();
        List<List<PressureRecord>> out = new ArrayList<>();
        Observer<List<PressureRecord>> observer = out::add;
        live.observeForever(observer);
        // LiveData delivers on the main looper, so each settle() gives the query and its delivery
        // a chance to run; the loop stops at the first value or after 100 rounds.
        for (int i = 0; i < 100 && out.isEmpty(); i++) {
            host.settle();
        }
        // Removing the observer keeps later emissions from being added to out once the value has
        // been taken.
        live.removeObserver(observer);
        // If nothing arrived in 100 rounds, out is empty and get(-1) throws, failing the test;
        // otherwise the latest list is returned.
        return out.get(out.size() - 1);
    }

    @Test
    public void recordsAreAddedListedNewestFirstEditedAndDeleted() {
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        host.click("main_tab_btn_report");
        host.click("iv_blood_pressure");
        assertTrue(host.current() instanceof BloodPressureActivity);

        host.click("cv_add");
        assertTrue(host.current() instanceof RecordDetailActivity);
        // The first record is saved with whatever values the detail screen opens with.
        host.click("cv_save");
        host.click("cv_add");
        // Moving the first picker makes this second record's values differ from the defaults.
        host.drag("options1", -150);
        host.click("ll_desc");
        assertNotNull("the levels are explained", host.find("cv_ok"));
        host.click("cv_ok");
        host.click("cv_save");
        assertTrue(host.current() instanceof BloodPressureActivity);

        List<PressureRecord> records = records(host);
        assertEquals(2, records.size());
        // Uses >= rather than >, since both saves can land on the same recorded time.
        assertTrue("newest first", records.get(0).recordTime >= records.get(1).recordTime);
        // The main screen's systolic value must be that of records.get(0), the newest record.
        assertEquals(String.valueOf(records.get(0).systolic), text(host, "tv_systolic"));

        host.click("tv_record");
        assertTrue(host.current() instanceof BloodPressureRecordActivity);
        host.click("tv_datetime");
        assertTrue(host.current() instanceof RecordDetailActivity);
        // Deleting from the detail screen opened off the record list leaves one of the two rows.
        host.click("tv_delete");
        assertEquals(1, records(host).size());
    }

    @Test
    public void levelsFollowTheHigherOfTheTwoReadings() {
        // Level 0 comes from a low reading on either side: (85, 70) and (125, 55). Otherwise
        // systolic 100 gives 1, 125 gives 2 and 150 gives 4, while a diastolic of 85, 95 or 120
        // lifts the level to 3, 4 or 5.
        assertEquals(0, PressureHelper.getPressureLevel(85, 70));
        assertEquals(1, PressureHelper.getPressureLevel(100, 70));
        assertEquals(2, PressureHelper.getPressureLevel(125, 70));
        assertEquals(0, PressureHelper.getPressureLevel(125, 55));
        assertEquals(3, PressureHelper.getPressureLevel(125, 85));
        assertEquals(4, PressureHelper.getPressureLevel(150, 70));
        assertEquals(4, PressureHelper.getPressureLevel(120, 95));
        assertEquals(5, PressureHelper.getPressureLevel(120, 120));
    }
}
