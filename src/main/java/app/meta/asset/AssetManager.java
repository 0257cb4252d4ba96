/*
 * Fetches the user's asset from the server asynchronously and reports the outcome through a
 * callback on both success and failure. requestAsset posts a JSON object through the getAsset call
 * reached from the API manager. When the call completes, it hands the caller either the server's
 * response or a freshly reset placeholder. No exception reaches the caller, so the caller can tell
 * the cases apart only by inspecting the response it receives.
 */
package app.meta.asset;

import android.content.Context;

import app.config.ConfigStore;
import bs.meta.MetaApiManager;
import app.log.Logger2;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetManager {

    public static void requestAsset(final Context context, final AssetCallback callback) {
        // The request carries no fields of its own, so the body sent from here is just "{}".
        JSONObject req = new JSONObject();
        Logger2.debug("MetaAssetManagerImpl", "requestAsset: request: " + req.toString());
        RequestBody body = RequestBody.create(ConfigStore.JSON_MEDIA_TYPE, req.toString());
        MetaApiManager.getInstance().getAuthApi().getAsset(body)

                .enqueue(new Callback<AssetResponse>() {
                    @Override
                    public void onResponse(Call<AssetResponse> call, Response<AssetResponse> response) {
                        Logger2.debug("MetaAssetManagerImpl", "requestAsset: onResponse");
                        AssetResponse assetResponse = response.body();
                        // A response counts as usable only when a body was parsed, it reports
                        // success and its data is non-null; Retrofit gives a null body for non-2xx
                        // HTTP codes, so those fall to the else branch.
                        if (assetResponse != null && assetResponse.isSuccess() && assetResponse.getData() != null) {
                            Logger2.debug("MetaAssetManagerImpl", "requestAsset, assetResponse is: " + assetResponse);


                            if (callback != null) {
                                callback.onFinish(assetResponse);
                            }
                        } else {
                            Logger2.error("MetaAssetManagerImpl", "requestAsset, assetResponse is null");
                            if (callback != null) {
                                // A non-null callback never receives null: a new, reset response
                                // is passed in place of the missing or failed one.
                                AssetResponse assetResponse1 = AssetResponse.create();
                                assetResponse1.reset();
                                callback.onFinish(assetResponse1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AssetResponse> call, Throwable t) {
                        Logger2.debug("MetaAssetManagerImpl", "requestAsset: onFailure");
                        // Network and conversion failures end here and get the same reset
                        // placeholder as a bad response.
                        t.printStackTrace();
                        if (callback != null) {
                            AssetResponse assetResponse = AssetResponse.create();
                            assetResponse.reset();
                            callback.onFinish(assetResponse);
                        }
                    }
                });
    }


    public interface AssetCallback {

        void onFinish(AssetResponse response);

    }


}
