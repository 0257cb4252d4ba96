package app.cache;

import java.io.Closeable;
import java.io.File;

/**
 * Files of a disk cache directory, one entry per key (file "key.0"). Reading an entry marks it as
 * recently used, so {@link DiskCache} trims the least recently used entries first.
 */
public class LruFileStore {

    /** The files of one entry, found by {@link #get}. */
    public static class Snapshot implements Closeable {
        public final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }

        @Override
        public void close() {
        }
    }

    private final File directory;

    public LruFileStore(File directory) {
        this.directory = directory;
    }

    File fileFor(String key) {
        return new File(directory, key + ".0");
    }

    /** The entry of the key, or null when it is not cached. */
    public synchronized Snapshot get(String key) {
        if (key == null) {
            return null;
        }
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new Snapshot(new File[]{file});
    }
}
