/*
 * Bundles one ad slot's source, placement id and ad type; the constructor stores them as given in
 * public fields that callers may reassign.
 */
package app.ad.model;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;

public final class AdPlacement {
    public AdCrazySDK.AdSource source;
    public String placementId;
    public AdTypes adType;

    public AdPlacement(AdCrazySDK.AdSource source, String placementId, AdTypes adType) {
        this.source = source;
        this.placementId = placementId;
        this.adType = adType;
    }
}
