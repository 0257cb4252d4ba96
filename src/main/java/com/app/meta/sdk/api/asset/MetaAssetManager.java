package com.app.meta.sdk.api.asset;

import android.content.Context;

import app.meta.asset.AssetManager;
import app.meta.asset.AssetResponse;
import app.log.Logger2;

/**
 * A singleton class for the Meta asset manager.
 */
public class MetaAssetManager {

    /**
     * Eager singleton; holds no state of its own.
     */
    private static final MetaAssetManager instance = new MetaAssetManager();

    /**
     * Default constructor.
     */
    private MetaAssetManager() {
    }

    /**
     * Get instance.
     */
    public static MetaAssetManager getInstance() {
        return instance;
    }

    /**
     * Request for an asset.
     *
     * @param context The application context.
     * @param listener The listener to be notified when the request is completed.
     */
    public void requestAsset(Context context, final RequestAssetListener listener) {
        Logger2.debug("MetaAssetManager", "requestAsset");
        // The request is sent even with a null listener; the result is then only logged.
        AssetManager.requestAsset(context, new AssetManager.AssetCallback() {
            @Override
            public void onFinish(AssetResponse response) {
                Logger2.debug("MetaAssetManager", "requestAsset onFinish: " + response);
                if (listener != null) {
                    // A successful response passes getData() on; any other response passes its
                    // code and message to onFail.
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Listener to be notified when the request for an asset is completed.
     */
    public interface RequestAssetListener {

        /**
         * Called when the request is successful.
         *
         * @param asset The asset that was requested.
         */
        void onSuccess(MetaAsset asset);

        /**
         * Called when the request fails.
         *
         * @param code The error code.
         * @param message The error message.
         */
        void onFail(int code, String message);
    }

}
