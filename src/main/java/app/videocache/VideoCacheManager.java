/*
 * Keeps one process-wide HttpProxyCacheServer, built on first use, and exposes its proxy URL and
 * cache check for video links.
 */
package app.videocache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCacheManager {

    private static VideoCacheManager instance;
    private HttpProxyCacheServer proxyServer;

    private VideoCacheManager() {
    }

    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * The application context keeps the server from holding an Activity; the size limit 104857600
     * equals 100 times 1024 times 1024 bytes.
     */
    private void initProxyServer(Context context) {
        if (proxyServer == null) {
            // 最多缓存10个文件，缓存总大小100MB
            proxyServer = new HttpProxyCacheServer.Builder(context.getApplicationContext())
                    .maxCacheFilesCount(10)
                    .maxCacheSize(104857600L)
                    .build();
        }
    }

    /**
     * 获取代理后的URL
     */
    public String getProxyUrl(Context context, String url) {
        // Whichever context arrives first creates the server; later calls reuse it and ignore
        // their context.
        if (proxyServer == null) {
            initProxyServer(context);
        }
        return proxyServer.getProxyUrl(url);
    }

    /**
     * 检查URL是否已缓存
     */
    public boolean isCached(Context context, String url) {
        if (proxyServer == null) {
            initProxyServer(context);
        }
        return proxyServer.isCached(url);
    }

}
