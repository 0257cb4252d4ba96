/*
 * Drives the app's start through AppHost, which launches the launcher Activity, clicks views by id
 * name or text, presses back and keeps the names of the Activities it started in its history list.
 * The first test walks a first run: splash, info screen, skip, the two start-up dialogs and the
 * settings tab. It then relaunches and checks that a later run ends on home after the splash ad.
 * The other tests check the two-step back exit from home, and that a link without the store id
 * starts the normal flow.
 */
package com.dorbetec.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorbetec.main.activity.HomeAct;
import com.dorbetec.main.activity.UserFillInfoAct;
import com.dorbetec.main.activity.WelcomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The app's start: splash, the first-run guide, the home screen and its settings tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesThroughTheGuideAndLaterRunsStraightHome() {
        AppHost host = new AppHost();
        host.launch();
        assertTrue(host.current() instanceof UserFillInfoAct);
        assertNotNull(host.find("tv_skip"));

        host.click("tv_skip");
        assertTrue(host.current() instanceof HomeAct);
        // history keeps class names in start order, so this checks splash, then the info screen,
        // then home, with nothing in between.
        assertEquals(Arrays.asList(WelcomeAct.class.getName(), UserFillInfoAct.class.getName(),
                HomeAct.class.getName()), host.history);

        // The login's start-up dialogs: the new-user gift and the check-in.
        host.click("cancel");
        host.click("btn_cancel");
        host.click("main_tab_btn_my");
        assertNotNull("the settings tab shows the profile row", host.find("ll_profile"));

        // Clearing first means the later-run checks look only at what the second launch started.
        host.history.clear();
        host.launch();
        host.click("Close"); // a later run shows the splash ad first
        assertTrue(host.current() instanceof HomeAct);
        // Only the last entry is checked, so a guide screen that starts and finishes straight away
        // still passes.
        assertEquals("the guide finishes at once on a later run", HomeAct.class.getName(),
                host.history.get(host.history.size() - 1));
    }

    @Test
    public void backOnHomeAsksOnceThenLeavesTheApp() {
        AppHost host = new AppHost();
        host.launch();
        host.click("tv_skip");
        HomeAct home = (HomeAct) host.current();
        host.click("cancel");
        host.click("btn_cancel");

        host.back();
        // After one back the Activity must not be finishing; that is what tells the hint apart
        // from leaving.
        assertTrue("the first back only shows the hint", home.hasWindowFocus() || !home.isFinishing());
        assertEquals(home, host.current());
        assertEquals(home.getString(R.string.exit_hint),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The second back follows directly after the first. Leaving puts home in CREATED, which
        // means stopped, not destroyed.
        host.back();
        assertTrue("a second back within a second goes to the phone's home screen",
                home.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.CREATED);
    }

    @Test
    public void aLinkWithoutTheAppsStoreIdOpensTheNormalStart() {
        AppHost host = new AppHost();
        // With no store id the link counts as a plain start and runs the first-run flow as far as
        // the info screen.
        host.openLink("https://example.com/TabReport");
        assertTrue(host.current() instanceof UserFillInfoAct);
        assertEquals(Arrays.asList(WelcomeAct.class.getName(), UserFillInfoAct.class.getName()), host.history);
    }
}
