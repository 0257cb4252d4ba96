/*
 * Holds one process-wide disk cache under the app cache directory and looks up cached files by
 * URL. init must run before getCachedFile, which otherwise returns null; lookup failures also
 * yield null.
 */
package app.utils;

import android.content.Context;

import java.io.File;

import app.cache.DiskCache;
import app.cache.LruFileStore;
import app.naming.HashKeyGenerator;

public class CacheManager {
  public static CacheManager instance;
  public DiskCache diskCache;
  public boolean initialized;

  /**
   * The outer check skips locking once the instance exists; the inner check stops two threads that
   * both saw null from each creating one.
   */
  public static CacheManager getInstance() {
    if (instance == null) {
      synchronized (CacheManager.class) {
        if (instance == null) {
          instance = new CacheManager();
        }
      }
    }
    return instance;
  }

  public void init(Context context) {
    try {
      File cacheFile = new File(context.getCacheDir().getAbsolutePath()
              + File.separator + "rox_image");
      HashKeyGenerator policy = new HashKeyGenerator();
      diskCache = new DiskCache(cacheFile, null, policy, 10 * 1024 * 1024, 0);

      initialized = true;
    } catch (Exception e){
      LogUtil.logDebug("CacheUtil", "Init cache file error");
      e.printStackTrace();

      initialized = false;
    }
  }

  public File getCachedFile(String url) {
    if (diskCache != null) {
      LruFileStore.Snapshot snapshot = null;
      try {
        // Entries are keyed by the hash code of the url.
        snapshot = diskCache.store.get(String.valueOf(url.hashCode()));
        return snapshot == null ? null : snapshot.files[0];
      } catch (Exception e) {
        return null;
      } finally {
        try {
          if (snapshot != null) {
            snapshot.close();
          }
        } catch (Exception e) {
          // A return in finally replaces the try's result, so a failing close turns a found file
          // into null.
          return null;
        }
      }
    }
    return null;
  }
}
