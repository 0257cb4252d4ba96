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

import java.io.File;
import java.nio.file.Files;

/** Remote config through CloudConfig: the values of the file that the "remoteconfig" setting names. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void aValueFromTheFileWinsOverTheDefaultAndNoFileKeepsIt() throws Exception {
        CloudConfig.getInstance().initDataSources(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        assertEquals("BR,US,ID", CloudConfig.getInstance().getSdkSupportCountries());
        assertFalse(CloudConfig.getInstance().isTaskWallEnabledForCountry("BR"));
        assertFalse(SilentUserManager.getInstance().isSilentUser());

        File file = File.createTempFile("remoteconfig", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"appmeta_sdk_support_countries\":\"JP\","
                + "\"taskwall_enable_countries_total\":\"BR,US\",\"scene_silent_user\":true,"
                + "\"scene_unlock\":{\"enable\":true,\"dailyMaxCount\":3}}").getBytes("UTF-8"));
        System.setProperty("remoteconfig", file.getPath());

        CloudConfig.getInstance().initDataSources(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();

        assertEquals("JP", CloudConfig.getInstance().getSdkSupportCountries());
        assertTrue(CloudConfig.getInstance().isTaskWallEnabledForCountry("BR"));
        assertTrue("the dependents reload once the values are active", SilentUserManager.getInstance().isSilentUser());
        assertEquals(3, CloudConfig.getInstance().getAutoBoostConfig("scene_unlock").dailyMaxCount);
        assertEquals("a key the file lacks keeps its default", "false",
                CloudConfig.getInstance().getConfigString("lock_screen_launch_splash", "false"));
    }
}
