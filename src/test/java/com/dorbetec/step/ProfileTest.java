/*
 * Walks from a skipped login to the profile page and changes gender, height, weight and step
 * length one at a time. After each save it checks the row's text, and for gender also the value
 * stored in StepDatabase. The steps must run in this order because each one reads what the earlier
 * ones left.
 */
package com.dorbetec.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.step.db.StepDatabase;

import com.dorbetec.main.AppHost;
import com.dorbetec.main.activity.PersonalInfoAct;
import com.dorbetec.step.activity.StepSizeFillAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile page from the settings tab: gender, height, weight and step length. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void eachChangeIsSavedAndShownBack() {
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        host.click("main_tab_btn_my");
        host.click("ll_profile");
        assertTrue(host.current() instanceof PersonalInfoAct);

        host.click("ll_gender");
        host.click("tv_female");
        host.click("btn_save");
        assertEquals("Female", text(host, "tv_gender"));
        // Height reads 160.0 cm at this point, before any height edit.
        assertEquals("160.0 cm", text(host, "tv_height"));
        assertFalse(StepDatabase.getInstance(RuntimeEnvironment.getApplication()).isMale());

        host.click("ll_height");
        host.type("et_step", "180");
        host.click("btn_save");
        assertEquals("180.0 cm", text(host, "tv_height"));
        // This value and StepDetectionTest's 170 cm → 70.55 both match 0.415 × height: 180 × 0.415
        // = 74.7.
        assertEquals("the step length follows the height", "74.7 cm", text(host, "tv_step_length"));

        host.click("ll_weight");
        // One press of plus gives 51.0 kg.
        host.click("plus");
        host.click("btn_save");
        assertEquals("51.0 kg", text(host, "tv_weight"));

        host.click("ll_step_length");
        assertTrue(host.current() instanceof StepSizeFillAct);
        // Auto step length is switched off first so the typed 80 stands; back() leaves the screen
        // and the page shows the new value.
        host.click("switch_auto");
        host.type("et_step", "80");
        host.back();
        assertEquals("80.0 cm", text(host, "tv_step_length"));
    }
}
