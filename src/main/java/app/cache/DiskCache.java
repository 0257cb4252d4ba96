package app.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import app.naming.HashKeyGenerator;

/**
 * A size- and count-limited file cache in a directory (the reserve directory is used when the
 * first can't be created). Entries live in {@link #store}; when the limits are passed the least
 * recently used files are removed. A limit of 0 means no limit.
 */
public class DiskCache {

    public final LruFileStore store;
    private final File directory;
    private final HashKeyGenerator keyGenerator;
    private final long maxSize;
    private final int maxCount;

    public DiskCache(File cacheDir, File reserveCacheDir, HashKeyGenerator keyGenerator, long maxSize, int maxCount) {
        File dir = cacheDir;
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            dir = reserveCacheDir;
        }
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            throw new IllegalArgumentException("cache directory can not be created");
        }
        this.directory = dir;
        this.keyGenerator = keyGenerator == null ? new HashKeyGenerator() : keyGenerator;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.store = new LruFileStore(dir);
        trim();
    }

    /** Removes least recently used files until the size and count limits hold. */
    public synchronized void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        for (File f : files) {
            boolean overSize = maxSize > 0 && size > maxSize;
            boolean overCount = maxCount > 0 && count > maxCount;
            if (!overSize && !overCount) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                size -= len;
                count--;
            }
        }
    }
}
