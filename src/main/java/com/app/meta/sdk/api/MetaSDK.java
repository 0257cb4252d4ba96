package com.app.meta.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import bs.advertising.GaidManager;
import app.config.ConfigStore;
import bs.device.DeviceInfo;
import app.duration.DurationOffer;
import app.duration.DurationOfferHelper;
import app.meta.event.EventManager;
import bs.executor.ThreadPoolFactory;
import bs.meta.MetaApiManager;
import app.offerwall2.MetaOfferWallManager2;
import app.offerwall.OfferActionDispatcher;
import app.offerwall.OfferWallStatusManager;
import app.offerwall.OfferWallTracker;
import app.log.Logger2;
import bs.util.ProcessChecker;

import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;
import com.app.meta.sdk.api.user.MetaUser;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.core.meta.install.GPDownloadReceiver;
import com.app.meta.sdk.core.meta.install.InstallOfferHelper;
import com.app.meta.sdk.core.meta.install.InstallingOffer;
import com.app.meta.sdk.ui.OfferWallActivity;
import com.google.gson.Gson;
import com.meta.fraud.sdk.MetaFraud;

import org.json.JSONObject;

/**
 * This class is the main entry point for the MetaSDK integration. It handles the initialization of the SDK and provides methods to interact with different
 * features of the SDK.
 */
public class MetaSDK {

    /**
     * Eager singleton; all SDK state below is shared by every caller of getInstance().
     */
    private static final MetaSDK instance = new MetaSDK();

    /**
     * Always the application context once set, so the SDK never keeps an Activity; null until init
     * receives a non-null context.
     */
    Context appContext;  // Application Context
    /**
     * Set only after the main-process setup in init has run, so a later init call skips that setup
     * and only retries user registration.
     */
    private boolean initStarted;  // Whether init() called
    private boolean userRegistered;  // Whether user registered
    private InitConfig initConfig;
    /**
     * Kept in a field so the listener can remove itself from GaidManager when it fires.
     */
    GaidManager.GaidListener gaidCallback;  // Callback for GAID

    private MetaSDK() {
    }

    /**
     * Return the instance of the {@link MetaSDK}.
     */
    public static MetaSDK getInstance() {
        return instance;
    }

    /**
     * Get current context
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * Returns the {@link InitConfig} object that contains the initialization configuration for the MetaSDK.
     *
     * @return the {@link InitConfig} object that contains the initialization configuration for the {@link MetaSDK}.
     */
    public InitConfig getInitConfig() {
        // Never returns null: before init it returns a fresh default InitConfig (empty appId and
        // offerWallId, serverMode 0) that is not stored.
        return initConfig == null ? new InitConfig() : initConfig;
    }

    /**
     * Returns the current status of the offer wall.
     *
     * @param context The context object used to request the offer wall status.
     * @return The current status of the offer wall.
     */
    public MetaOfferWall.Status getOfferWallStatus(Context context) {
        // Refresh the status of the OfferWallStatusManager
        OfferWallStatusManager.getInstance().refreshStatus(context);
        // Get the current status of the offer wall
        MetaOfferWall.Status status = OfferWallStatusManager.getInstance().getStatus();
        // Every call, not only the first, refreshes synchronously and sends an enter_can_show
        // event.
        Logger2.debug("MetaSDK", "getOfferWallStatus: " + status);
        // Report the can show event for the offer wall
        reportCanShowEvent(context, status);
        return status;
    }

    /**
     * Check if the SDK has been initialized and the user has been registered.
     *
     * @return If the SDK has been initialized and the user has been registered, returns true. Otherwise, returns false.
     */
    public boolean hasInit() {
        // Both flags are needed: initStarted alone is true while registration is still pending or
        // has failed.
        return initStarted && userRegistered;
    }

    /**
     * Initialize the MetaSDK, prepare the initial parameters to automatically register users, initialize offerWall and so on
     *
     * @param initConfig The configuration for initializing the MetaSDK.
     */
    @Deprecated
    public synchronized void init(Context context, InitConfig initConfig) {
        init(context, initConfig, null);
    }

    /**
     * Initialize the MetaSDK, prepare the initial parameters to automatically register users, initialize offerWall and so on
     *
     * @param initConfig The configuration for initializing the MetaSDK.
     * @param listener   The listener to be notified when the initialization process is completed.
     */
    public synchronized void init(Context context, InitConfig initConfig, final InitListener listener) {
        // Stored before any check, so even a failing call replaces the previous config.
        this.initConfig = initConfig;

        // A null context fails before appContext is touched; the init_end event goes through the
        // appContext field, which is still null if no earlier call set it.
        if (context == null) {
            Logger2.warn("MetaSDK", "init: context is null");

            // Init fail
            reportInitEnd(appContext, -1, "Context is null");
            if (listener != null) {
                listener.onFail(-1, "Context is null");
            }

            return;
        }

        this.appContext = context.getApplicationContext();
        Logger2.debug("MetaSDK", "init: " + this.initConfig);

        // Init config value from the service config file
        ConfigStore.init(appContext, "metasdk_service.txt");

        // These steps, with the ConfigStore and MetaApiManager setup around them, run on every
        // call with a context, including repeat calls and calls from other processes, so the
        // newest config always reaches MetaApiManager.
        GaidManager.init(appContext);
        DeviceInfo.init(appContext);

        // Init api manager with the config
        MetaApiManager.getInstance().init(appContext, initConfig);

        // Init start: Report init status
        MetaEventManager.sendEvent(appContext, "init_start");

        // Once registered, every further call reports success at once and calls onSuccess
        // synchronously, with no new registration.
        if (userRegistered) {
            // User already registered
            Logger2.warn("MetaSDK", "init: registerUser success");
            reportInitEnd(appContext, 0, "");
            if (listener != null) {
                listener.onSuccess();
            }

            return;
        }

        // Setup below already ran; repeating it would register the dispatcher listener and install
        // receiver a second time.
        if (initStarted) {
            // Has call init, auto register user
            Logger2.warn("MetaSDK", "init: has call init, auto registerUser");
            autoRegisterUser(appContext, initConfig, listener);

            return;
        }

        // Other processes fail here and leave initStarted false, so none of the setup below runs
        // outside the main process.
        if (!ProcessChecker.isMainProcess(appContext)) {
            // Init only in main process
            Logger2.warn("MetaSDK", "init: not MainProcess");

            // Init fail
            reportInitEnd(appContext, -1, "Not in MainProcess");
            if (listener != null) {
                listener.onFail(-1, "Not in MainProcess");
            }

            return;
        }

        // Init OfferWallManager
        MetaOfferWallManager2.getInstance().init(appContext);
        // Register install receiver
        GPDownloadReceiver.register(appContext);
        // Init EventManager
        EventManager.getInstance().init(appContext);
        // Registered only once, because repeat calls return at the initStarted check above.
        OfferActionDispatcher.getInstance().registerListener(new OfferActionDispatcher.OfferActionListener() {
            @Override
            public void onFinishDuration(DurationOffer offer) {
                // Duration finish report
                MetaOfferWallManager2.getInstance().reportOfferFinish(appContext, offer.getAdvertiserId(), offer.getOfferId(), false, null);
            }

            @Override
            public void onInstalled(InstallingOffer installingOffer, String installType, boolean needStartApp) {
                // Installs without needStartApp produce no event, finish report or tracking here.
                if (needStartApp) {
                    // Report event
                    MetaEventManager.sendEvent(appContext, "install_end", null, null, installingOffer.rtId);
                    // Report install finish
                    MetaOfferWallManager2.getInstance().reportOfferFinish(appContext, installingOffer.advertiseId, installingOffer.offerId, true, installingOffer.rtId);
                    // Track the install
                    OfferWallTracker.trackAdvertiserInstall(appContext, installingOffer.packageName, installType, installingOffer.eventTrackList);
                }
            }
        });
        // Install check
        ThreadPoolFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the shared executor so the install status check does not block init,
                // which holds the MetaSDK lock.
                InstallOfferHelper.checkInstallStatus(appContext);
            }
        });
        // Init Duration
        DurationOfferHelper.getInstance().init(appContext);
        // Init fraud sdk
        MetaFraud.getInstance().initSDK(appContext, this.initConfig.getAppId());

        // Init started, auto register user
        initStarted = true;
        // initStarted is already true here, so if registration fails a later init call only
        // retries autoRegisterUser.
        autoRegisterUser(appContext, initConfig, listener);
    }

    /**
     * Starts the offerwall activity.
     *
     * @param context The context of the application.
     */
    public void startOfferWall(Context context) {
        startOfferWall(context, null);
    }

    /**
     * Starts the offerwall activity.
     *
     * @param context The context of the application.
     */
    public void startOfferWall(Context context, StartOfferWallListener listener) {
        // Report event
        MetaEventManager.sendEvent(context, "offerwall_open");
        // Start the offerwall activity
        OfferWallActivity.start(context, listener);
    }

    /**
     * Registers a new user or uses an existing user.
     */
    private void autoRegisterUser(Context context, InitConfig initConfig, InitListener listener) {
        // An existing stored user counts as registered without a registerUser call, and the
        // listener is notified synchronously.
        if (MetaUserManager.getInstance().getUser(context) != null) {
            // Already has user
            Logger2.debug("MetaSDK", "init: has user");
            onUserRegistered(listener);

        } else {
            // User is null, need auto register
            Logger2.debug("MetaSDK", "init: user is null, need auto register");

            final String partnerUserId = initConfig.getPartnerUserId();
            // A null or empty partner user id fails init; InitConfig leaves it null unless
            // setPartnerUserId is called.
            if (!TextUtils.isEmpty(partnerUserId)) {
                // Registration waits until GaidManager reports a GAID; the value itself is only
                // logged here.
                if (gaidCallback != null) {
                    GaidManager.unregisterListener(gaidCallback);
                }
                gaidCallback = new GaidManager.GaidListener() {
                    @Override
                    public void onFinish(String gaid) {
                        Logger2.debug("MetaSDK", "init: on gaid get: " + gaid);
                        // Removes the listener held in gaidCallback before registering, so one
                        // GAID report leads to one registerUser call.
                        GaidManager.unregisterListener(gaidCallback);

                        MetaUserManager.getInstance().registerUser(context, partnerUserId, new MetaUserManager.RegisterUserListener() {
                            @Override
                            public void onFail(int code, String message) {
                                // The code and message from registerUser are reported in init_end
                                // and passed on unchanged.
                                Logger2.debug("MetaSDK", "init: auto register User fail, code: " + code + ", message: " + message);
                                // Init fail
                                reportInitEnd(appContext, code, message);

                                if (listener != null) {
                                    listener.onFail(code, message);
                                }
                            }

                            @Override
                            public void onSuccess(MetaUser user) {
                                Logger2.debug("MetaSDK", "init: auto register User success: " + user);
                                // Goes through onUserRegistered, so the flag, status manager and
                                // success event are set exactly as for an existing user.
                                MetaSDK.this.onUserRegistered(listener);
                            }
                        });
                    }
                };
                GaidManager.registerListener(gaidCallback);
            } else {
                Logger2.warn("MetaSDK", "init: partnerUserId is empty");

                reportInitEnd(appContext, -1, "PartnerUserId is empty");
                if (listener != null) {
                    listener.onFail(-1, "PartnerUserId is empty");
                }
            }
        }
    }

    /**
     * Get the status of the offer wall with a callback
     *
     * @param context The context of the application.
     */
    public void getOfferWallStatus(final Context context, final OfferWallStatusListener statusListener) {
        // Logs the cached status before the request; the listener gets the status from
        // requestStatus instead.
        Logger2.debug("MetaSDK", "getOfferWallStatus: " + OfferWallStatusManager.getInstance().getStatus());
        OfferWallStatusManager.getInstance().requestStatus(context, new OfferWallStatusListener() {
            @Override
            public void onFinish(MetaOfferWall.Status status) {
                // Report event
                reportCanShowEvent(context, status);

                // The can-show event above is reported even when no listener was passed.
                if (statusListener != null) {
                    statusListener.onFinish(status);
                }
            }
        });
    }

    /**
     * Called when the user is registered
     */
    final void onUserRegistered(InitListener listener) {
        // User has registered
        userRegistered = true;

        // Init OfferWallStatusManager after the registration completion
        OfferWallStatusManager.getInstance().init(appContext);

        // Init success
        reportInitEnd(appContext, 0, "");
        // Reached both for an existing user and after a new registration; in the GAID path this
        // may run after init has returned.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Reports the end of the init to the {@link EventManager}
     *
     * @param errorCode The error code of the init.
     * @param message   The message of the init.
     */
    private void reportInitEnd(Context context, int errorCode, String message) {
        // Empty or null message sends init_end with the code only; otherwise the message goes into
        // the extra under "message". Codes are 0 for success, -1 for the checks in init, or the
        // code from registerUser. The event is sent through appContext, not the context parameter.
        if (TextUtils.isEmpty(message)) {
            // Report event
            MetaEventManager.sendEvent(appContext, "init_end", errorCode);
        } else {
            JSONObject eventExtra = new JSONObject();
            try {
                eventExtra.put("message", message);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // Report event
            MetaEventManager.sendEvent(appContext, "init_end", errorCode, eventExtra);
        }
    }

    /**
     * Reports the can show event to the {@link EventManager}
     *
     * @param status The status of the offer wall.
     */
    private void reportCanShowEvent(Context context, MetaOfferWall.Status status) {
        Logger2.debug("MetaSDK", "reportCanShowEvent, status: " + status);
        // A null status sends the text "status is null" as the value in place of a code, with no
        // extra.
        if (status != null) {
            // Get extra data
            JSONObject eventExtra = null;
            try {
                // The status is serialized with Gson into the extra; if that fails the event is
                // still sent with a null extra.
                eventExtra = new JSONObject(new Gson().toJson(status));
            } catch (Exception | Error e) {
                e.printStackTrace();
            }

            // Report event
            MetaEventManager.sendEvent(context, "enter_can_show", status.getCode(), eventExtra);

        } else {
            // Report event
            MetaEventManager.sendEvent(context, "enter_can_show", "status is null");
        }
    }

    /**
     * These are the server configurations available for use.
     */
    public interface ServerMode {
        /**
         * The product server.
         */
        int PRODUCTION = 0;
        /**
         * The test server.
         */
        int TEST = 1;
        /**
         * The stage server.
         */
        int STAGE = 2;
    }

    /**
     * Sdk init listener
     */
    public interface InitListener {
        /**
         * init success
         */
        void onSuccess();

        /**
         * init fail
         *
         * @param code    Init fail code
         * @param message The fail message
         */
        void onFail(int code, String message);
    }

    /**
     * Starts the offerwall activity listener
     */
    public interface StartOfferWallListener {

        /**
         * Trigger when offer wall is opened
         */
        void onOfferWallOpen();

        /**
         * Trigger when offer wall is closed
         */
        void onOfferWallClose();
    }

    /**
     * Get the status of the offer wall listener
     */
    public interface OfferWallStatusListener {
        /**
         * The {@link #getOfferWallStatus(Context, OfferWallStatusListener)} request's callback.
         *
         * @param status The offer wall status
         */
        void onFinish(MetaOfferWall.Status status);
    }

    /**
     * The configuration for initializing the MetaSDK.
     */
    public static class InitConfig {

        /**
         * appId and offerWallId default to empty strings, partnerUserId to null, serverMode to 0
         * (PRODUCTION), both flags to false.
         */
        private String appId = "";
        private String offerWallId = "";
        private String partnerUserId;
        private int serverMode;
        private boolean debugMode;
        private boolean testMode;

        /**
         * The MetaSDK appId
         */
        public String getAppId() {
            return appId;
        }

        /**
         * The MetaSDK offerWallId
         */
        public String getOfferWallId() {
            return offerWallId;
        }

        /**
         * Unique user id used inside developer
         */
        public String getPartnerUserId() {
            return partnerUserId;
        }

        /**
         * The server mode used by request which should be one of following values:
         * <ul>
         *   <li>{@link ServerMode#PRODUCTION}</li>
         *   <li>{@link ServerMode#STAGE}</li>
         *   <li>{@link ServerMode#TEST}</li>
         * </ul>
         */
        public int getServerMode() {
            return serverMode;
        }

        /**
         * Debug Mode
         */
        public boolean isDebugMode() {
            return debugMode;
        }

        /**
         * Test Mode
         */
        @Deprecated
        public boolean isTestMode() {
            return testMode;
        }

        /**
         * @param appId The MetaSDK appId.
         */
        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Debug Mode
         */
        public void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }

        /**
         * @param offerWallId The MetaSDK offerWallId.
         */
        public void setOfferWallId(String offerWallId) {
            this.offerWallId = offerWallId;
        }

        /**
         * @param partnerUserId Unique user id used inside developer.
         */
        public void setPartnerUserId(String partnerUserId) {
            this.partnerUserId = partnerUserId;
        }

        /**
         * @param serverMode The server mode used by request which should be one of following values {@link ServerMode}:
         *                   <ul>
         *                   <li>{@link ServerMode#PRODUCTION}</li>
         *                   <li>{@link ServerMode#STAGE}</li>
         *                   <li>{@link ServerMode#TEST}</li>
         *                   </ul>
         */
        public void setServerMode(int serverMode) {
            // Stored as given; no range check against ServerMode is made here.
            this.serverMode = serverMode;
        }

        /**
         * @param testMode true or false.
         */
        @Deprecated
        public void setTestMode(boolean testMode) {
            this.testMode = testMode;
        }

        @Override
        public String toString() {
            // Includes partnerUserId and appId; init logs this string at debug level.
            return "InitConfig{" +
                    "mAppId='" + appId + '\'' +
                    ", mOfferWallId='" + offerWallId + '\'' +
                    ", mPartnerUserId='" + partnerUserId + '\'' +
                    ", mTestMode=" + testMode +
                    ", mServerMode=" + serverMode +
                    ", mDebugMode=" + debugMode +
                    '}';
        }

    }

}
