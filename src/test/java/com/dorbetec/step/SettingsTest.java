/*
 * Runs the settings tab end to end after a skipped login. It copies the user id to the clipboard
 * and sets sensor sensitivity to High, checking both the stored preference and the tab's label. It
 * then opens the language list, the rate dialog and the privacy page. Each step starts from the
 * settings tab, so screens and dialogs opened along the way are closed with back() or the dialog's
 * own button before the next click.
 */
package com.dorbetec.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.dorbetec.baselib.act.WebShowAct;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.AppHost;
import com.dorbetec.main.activity.HomeAct;
import com.dorbetec.main.activity.StepEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings tab: sensitivity, goal row, language, rate us, privacy page and the user id. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void eachSettingOpensAndSensitivityIsStored() {
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        host.click("main_tab_btn_my");

        host.click("copy_user_id_iv");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must equal the id the tab shows.
        assertEquals(text(host, "user_id_tv"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        host.click("mine_row_sensitivity");
        assertTrue(host.current() instanceof StepEditActivity);
        host.click("ll_sensor_sensitivity");
        host.click("High");
        assertEquals("High", text(host, "sensitivity_tv"));
        // High is stored as 4 under sp_sensitive_level; 3 is only the fallback when the key is
        // missing, so a pass proves the write happened.
        assertEquals(4, PrefsUtils.getInt("sp_sensitive_level", 3));
        host.back();
        assertTrue(host.current() instanceof HomeAct);
        assertEquals("the settings tab shows it on return", "High", text(host, "sensitivity_tv"));

        host.click("language_layout");
        assertNotNull(host.find("Español"));
        host.back();

        host.click("rate_google");
        assertNotNull(host.find("dafen_submit"));
        // dafen_later closes the rate dialog so that ll_pricy can then be clicked on the tab.
        host.click("dafen_later");

        host.click("ll_pricy");
        assertTrue(host.current() instanceof WebShowAct);
    }
}
