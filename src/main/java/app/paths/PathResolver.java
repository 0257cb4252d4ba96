package app.paths;

import android.os.Environment;

import java.io.File;

/**
 * Turns a file name relative to the shared storage root into a full path; an absolute path is
 * returned as given.
 */
public final class PathResolver {

    private PathResolver() {
    }

    public static String resolve(String name) {
        if (name != null && name.startsWith(File.separator)) {
            return name;
        }
        File root = Environment.getExternalStorageDirectory();
        return new File(root, name == null ? "" : name).getPath();
    }
}
