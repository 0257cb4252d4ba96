/*
 * Checks that CloudConfig answers from its defaults until the JSON file named by the
 * "remoteconfig" setting is fetched and activated. Once it is, the file's keys override those
 * defaults, while any key the file lacks keeps its default. The test reads a plain string, a
 * country list, a nested object and a dependent manager's flag, each before and after the file.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbetec.baselib.scene.SilentUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Remote config through CloudConfig: the values of the file that the "remoteconfig" setting names. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void aValueFromTheFileWinsOverTheDefaultAndNoFileKeepsIt() throws Exception {
        // Initialising before any file is named gives the baseline for the comparisons below.
        // Idling the main looper lets the reloads posted by initialisation finish.
        CloudConfig.getInstance().initDataSources(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        assertEquals("BR,US,ID", CloudConfig.getInstance().getSdkSupportCountries());
        assertFalse(CloudConfig.getInstance().isTaskWallEnabledForCountry("BR"));
        assertFalse(SilentUserManager.getInstance().isSilentUser());

        // "scene_unlock" holds a JSON object rather than a string, and getAutoBoostConfig reads
        // its dailyMaxCount back as 3 below.
        RemoteConfigFile.use("{\"appmeta_sdk_support_countries\":\"JP\","
                + "\"taskwall_enable_countries_total\":\"BR,US\",\"scene_silent_user\":true,"
                + "\"scene_unlock\":{\"enable\":true,\"dailyMaxCount\":3}}");

        assertEquals("JP", CloudConfig.getInstance().getSdkSupportCountries());
        // The check passes because "BR" is one entry of the comma-separated list "BR,US"; before
        // the file, the same call returned false.
        assertTrue(CloudConfig.getInstance().isTaskWallEnabledForCountry("BR"));
        assertTrue("the dependents reload once the values are active", SilentUserManager.getInstance().isSilentUser());
        assertEquals(3, CloudConfig.getInstance().getAutoBoostConfig("scene_unlock").dailyMaxCount);
        assertEquals("a key the file lacks keeps its default", "false",
                CloudConfig.getInstance().getConfigString("lock_screen_launch_splash", "false"));
    }
}
