/*
 * Holds one process-wide configuration, hands it to AegisApiClient and then starts device
 * registration through AegisRequest.initSdk with a listener that wraps the caller's. On success a
 * non-empty id is written to DeviceCache before the caller's onSuccess runs, and getAegisId reads
 * it back from there. Failures are passed to the caller unchanged. The configuration given to init
 * replaces the held one and is then shared by the API client and the registration request.
 */
package com.aegis.sdk_oversea.api;

import android.content.Context;

import aegis.device.AegisApiClient;
import aegis.device.AegisRequest;
import app.util3.DeviceCache;

/**
 * Entry point of the device-risk (Aegis) client: keeps the configuration, sets up the API client
 * and registers the device; the id the server gives the device is kept for later requests.
 */
public class AegisSDK {

    /**
     * Eager singleton, created when the class loads.
     */
    private static final AegisSDK instance = new AegisSDK();

    /**
     * Starts with defaults (every string "", every flag false), so getInitConfig and init(context,
     * null, listener) work before any config is given.
     */
    private InitConfig initConfig = new InitConfig();

    public static AegisSDK getInstance() {
        return instance;
    }

    private AegisSDK() {
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    /** The id the server gave this device, or "" before the first successful registration. */
    public String getAegisId(Context context) {
        return DeviceCache.instance.getAegisId(context);
    }

    public void init(final Context context, InitConfig config, final AegisListener listener) {
        // A null config keeps the held one; for example, a second init(context, null, listener)
        // reuses the config from the first call.
        if (config != null) {
            initConfig = config;
        }
        // The API client gets the config before the registration request is made.
        AegisApiClient.getInstance().init(initConfig);
        // The sign key, media source and auto-retry flag are read from the same config object the
        // API client just received.
        AegisRequest.initSdk(context, initConfig.getAegisSignKey(), initConfig.getMediaSource(), initConfig.isAutoRetry(),
                new AegisListener() {
                    @Override
                    public void onSuccess(int code, String aegisId) {
                        // A null or empty id is not stored, so any id saved earlier stays; the
                        // caller still gets onSuccess with the id as it arrived.
                        if (context != null && aegisId != null && !aegisId.isEmpty()) {
                            DeviceCache.instance.setAegisId(context, aegisId);
                        }
                        // The caller's listener may be null; registration still runs and a
                        // returned id is still stored.
                        if (listener != null) {
                            listener.onSuccess(code, aegisId);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String failReason, String failDetail) {
                        if (listener != null) {
                            listener.onFail(code, msg, failReason, failDetail);
                        }
                    }
                });
    }

    public interface AegisListener {
        void onSuccess(int code, String aegisId);

        void onFail(int code, String msg, String failReason, String failDetail);
    }

    /** Keys, media source and modes for the client. */
    public static class InitConfig {
        private String aegisSignKey = "";
        private String aegisApiKey = "";
        private String smKey = "";
        private String mediaSource = "";
        private boolean autoRetry;
        private boolean debugMode;
        private boolean testMode;

        public String getAegisSignKey() {
            return aegisSignKey;
        }

        public void setAegisSignKey(String aegisSignKey) {
            this.aegisSignKey = aegisSignKey;
        }

        public String getAegisApiKey() {
            return aegisApiKey;
        }

        public void setAegisApiKey(String aegisApiKey) {
            this.aegisApiKey = aegisApiKey;
        }

        public void setSMKey(String smKey) {
            this.smKey = smKey;
        }

        public String getMediaSource() {
            return mediaSource;
        }

        public void setMediaSource(String mediaSource) {
            this.mediaSource = mediaSource;
        }

        public boolean isAutoRetry() {
            return autoRetry;
        }

        public void setAutoRetry(boolean autoRetry) {
            this.autoRetry = autoRetry;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        public void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }

        public boolean isTestMode() {
            return testMode;
        }

        public void setTestMode(boolean testMode) {
            this.testMode = testMode;
        }
    }
}
