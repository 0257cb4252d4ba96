/*
 * Types the shared response wrapper for asset data; create gives a new empty instance.
 */
package app.meta.asset;

import app.response.BaseResponse;

import com.app.meta.sdk.api.asset.MetaAsset;

public class AssetResponse extends BaseResponse<MetaAsset> {

    public static AssetResponse create() {
        return new AssetResponse();
    }

}
