package app.config2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Gives the tests' app remote values the way the start command's -Dremoteconfig=FILE does. */
public final class RemoteConfigFile {

    private RemoteConfigFile() {
    }

    /**
     * Writes json (key to value) to a file, names it in the setting "remoteconfig" and has
     * CloudConfig fetch and activate it, its dependents reloading on the main looper.
     */
    public static void use(String json) throws Exception {
        File file = File.createTempFile("remoteconfig", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig", file.getPath());
        CloudConfig.getInstance().initDataSources(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
    }
}
