/*
 * Builds ad revenue events from MAX and TradPlus callbacks, reports each one to EventIO as a map
 * and to Firebase as a Bundle of strings, and returns the AdEventData built along the way. Both
 * report methods follow the same path: they put a type key and the ad unit id into a map, ask a
 * mapper for network, placement and revenue, then send the same map through both channels. The
 * TradPlus path also drops repeated request ids for one prefix value, using a shared ten-entry
 * list under the class lock. The remaining helpers build plain string parameter maps for MAX,
 * TradPlus and AdMob, and append a boolean flag.
 */
package app.valvabex;

import android.os.Bundle;
import android.text.TextUtils;

import bs.AppEnv.AdDebugLog;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.google.android.gms.ads.AdValue;
import com.tradplus.ads.base.bean.TPAdInfo;

import crypto.StringDecoder;

import app.ads2.AdInfoMapper;
import app.valvabex.network.NetworkMapper;

import admodel.AdEventData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 广告事件上报器（静态工具类）。
 *
 * <p>负责广告事件的构建、去重，并上报至 EventIO 与 Firebase。</p>
 */
public final class AdEventReporter {

    // region 去重缓存（最近 10 条 requestId）

    public static final ArrayList recentRequestIds = new ArrayList<>();
    /**
     * Caps recentRequestIds at ten entries, which are held oldest first; adding an eleventh id
     * evicts the oldest one, so an id can be reported again once ten newer ids have passed.
     */
    private static final int MAX_DEDUP_SIZE = 10;

    // endregion

    // region 一、MAX 广告上报（1 个公共方法）

    /**
     * MAX 广告收入事件上报。
     *
     * <p>流程：构建 adMap（含格式标识）→ 构建 eventData 获取 network/revenue →
     * reportEvent_EventIO → Firebase。</p>
     *
     * @param maxAd MAX SDK 回调的广告对象
     * @return 构建的 {@link AdEventData} 结构，失败时返回 null
     */
    public static AdEventData reportMaxAd(MaxAd maxAd) {
        // A null ad sends no event at all and returns null.
        if (maxAd == null) return null;

        String prefix = StringDecoder.decode("");
        // Collapses the MAX format label into one of five decoded labels: banner, MREC and leader
        // share one, rewarded and rewarded interstitial share another, and any unlisted format
        // falls into the last branch.
        String format = maxAd.getFormat().getLabel();
        if (MaxAdFormat.BANNER.getLabel().equals(format)
                || MaxAdFormat.MREC.getLabel().equals(format)
                || MaxAdFormat.LEADER.getLabel().equals(format)) {
            format = StringDecoder.decode("");
        } else if (format.equals(MaxAdFormat.INTERSTITIAL.getLabel())) {
            format = StringDecoder.decode("");
        } else if (MaxAdFormat.NATIVE.getLabel().equals(format)) {
            format = StringDecoder.decode("");
        } else if (MaxAdFormat.REWARDED.getLabel().equals(format)
                || MaxAdFormat.REWARDED_INTERSTITIAL.getLabel().equals(format)) {
            format = StringDecoder.decode("");
        } else {
            format = StringDecoder.decode("");
        }

        HashMap<String, Object> adMap = new HashMap<>();
        // The type key is always present, while the format key is added only if the chosen label
        // is non-empty.
        adMap.put(StringDecoder.decode(""), EncodedKeys.resolveKey(prefix));
        if (!TextUtils.isEmpty(maxAd.getAdUnitId()))
            adMap.put(StringDecoder.decode(""), maxAd.getAdUnitId());
        if (!TextUtils.isEmpty(format))
            adMap.put(StringDecoder.decode(""), EncodedKeys.normalizeKey(format));

        AdEventData eventData = null;
        // Catches Error as well as Exception, so reporting still happens if mapping fails. Keys
        // are added in order, so a failure partway through leaves only the earlier ones in the
        // map. eventData can also be returned non-null even though its enrichment keys were not
        // all added.
        try {
            eventData = NetworkMapper.createEventData(StringDecoder.decode(""), maxAd);
            adMap.put(StringDecoder.decode(""), EncodedKeys.resolveKey(String.valueOf(eventData.params.network.source)));
            adMap.put(StringDecoder.decode(""), eventData.params.placement);
            adMap.put(StringDecoder.decode(""), String.valueOf(eventData.params.revenue));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // EventIO receives the map with its values as they are. Firebase then receives a copy in
        // which every value goes through String.valueOf, so a null placement arrives as the text
        // "null".
        AdCrazySDK.get().reportEvent_EventIO(StringDecoder.decode(""), adMap);

        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : adMap.entrySet())
            bundle.putString(e.getKey(), String.valueOf(e.getValue()));
        AdCrazySDK.get().reportEvent_Firebase(StringDecoder.decode(""), bundle);

        return eventData;
    }

    // endregion

    // region 二、TradPlus 广告上报（1 个公共方法）

    /**
     * TradPlus 广告收入事件上报。
     *
     * <p>对特定类型的广告通过 requestId 去重（最近 10 条），避免同一广告多次上报。</p>
     * <p>流程：去重检查 → 构建 adMap → 构建 eventData 获取 network/revenue →
     * reportEvent_EventIO → Firebase。</p>
     *
     * @param tpAdInfo TradPlus SDK 回调的广告信息
     * @param prefix   广告类型标识
     * @return 构建的 {@link AdEventData} 结构，失败时返回 null
     */
    public static synchronized AdEventData reportTradPlusAd(TPAdInfo tpAdInfo, String prefix) {
        // The check runs under the class lock because recentRequestIds is shared. Deduplication
        // applies only when the info is non-null and prefix equals one decoded value. A repeat id
        // is logged and returns null without sending any event. The contains check runs before
        // eviction, so a repeat of any id still in the list is always caught.
        if (tpAdInfo != null && StringDecoder.decode("").equals(prefix)) {
            if (recentRequestIds.contains(tpAdInfo.requestId)) {
                AdDebugLog.log(StringDecoder.decode("")
                        + tpAdInfo.requestId);
                return null;
            }
            // For example, with ids a through j stored, id k removes a (index 0) and is appended,
            // leaving b through k.
            if (recentRequestIds.size() >= MAX_DEDUP_SIZE) {
                recentRequestIds.remove(0);
            }
            recentRequestIds.add(tpAdInfo.requestId);
        }

        // Placed after the dedup block, which guards null itself, so a null info still returns
        // null without reporting.
        if (tpAdInfo == null) return null;

        String p = StringDecoder.decode("");
        HashMap<String, Object> adMap = new HashMap<>();
        adMap.put(StringDecoder.decode(""), EncodedKeys.resolveKey(p));
        if (!TextUtils.isEmpty(tpAdInfo.tpAdUnitId))
            adMap.put(StringDecoder.decode(""), tpAdInfo.tpAdUnitId);
        // Unlike the MAX path, the format key comes straight from the caller's prefix and is put
        // even when that prefix is empty.
        adMap.put(StringDecoder.decode(""), EncodedKeys.normalizeKey(prefix));

        AdEventData eventData = null;
        try {
            // Uses AdInfoMapper in place of NetworkMapper, with the same partial-failure behaviour
            // as the MAX path.
            eventData = AdInfoMapper.buildAdInfo(StringDecoder.decode(""), tpAdInfo);
            adMap.put(StringDecoder.decode(""), EncodedKeys.resolveKey(String.valueOf(eventData.params.network.source)));
            adMap.put(StringDecoder.decode(""), eventData.params.placement);
            adMap.put(StringDecoder.decode(""), String.valueOf(eventData.params.revenue));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        AdCrazySDK.get().reportEvent_EventIO(StringDecoder.decode(""), adMap);

        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : adMap.entrySet())
            bundle.putString(e.getKey(), String.valueOf(e.getValue()));
        AdCrazySDK.get().reportEvent_Firebase(StringDecoder.decode(""), bundle);

        return eventData;
    }

    // endregion

    // region 参数构建工具方法
    /**
     * 构建 TradPlus 广告参数。
     *
     * @param tpAdInfo TradPlus 广告信息（可为 null）
     * @return 参数 HashMap，null 时返回空 Map
     */
    public static HashMap<String, String> buildTradPlusParams(TPAdInfo tpAdInfo) {
        // A null info yields an empty map, which is still logged and returned. Null fields are
        // stored as null values.
        HashMap<String, String> params = new HashMap<>();
        if (tpAdInfo != null) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), tpAdInfo.tpAdUnitId);
            params.put(StringDecoder.decode(""), tpAdInfo.adSourceId);
            params.put(StringDecoder.decode(""), tpAdInfo.adSourceName);
        }
        AdDebugLog.log(StringDecoder.decode("") + params);
        return params;
    }

    /**
     * 构建 AdMob AdValue 参数。
     *
     * @param adValue          AdMob SDK 回调的 AdValue（可为 null）
     * @param admobAdUnitId    广告位 ID
     * @param responseInfoText 可为空的文本，非空时从中提取广告源标识
     * @return AdMob 参数
     */
    public static HashMap buildAdValueParams(AdValue adValue, String admobAdUnitId, String responseInfoText) {
        // adValue is used only as a presence check and in the log; none of its contents go into
        // the map.
        AdDebugLog.log(StringDecoder.decode("") + adValue);
        HashMap map = new HashMap<>();
        if (adValue != null) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), admobAdUnitId);
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Keeps the decoded default unless responseInfoText is non-empty, in which case the
            // extracted last segment replaces it.
            String adsourceId = StringDecoder.decode("");
            if (!TextUtils.isEmpty(responseInfoText))
                adsourceId = extractLastSegment(responseInfoText);
            map.put(StringDecoder.decode(""), adsourceId);
        }
        AdDebugLog.log(StringDecoder.decode("") + map);
        return map;
    }

    /** 提取最后一个分隔符之后的部分，转为小写并去掉指定子串 */
    public static String extractLastSegment(String input) {
        // This default is returned when the input is empty, when the separator is absent, or when
        // any exception is thrown.
        String result = StringDecoder.decode("");
        try {
            if (!TextUtils.isEmpty(input)) {
                int lastIndex = input.lastIndexOf(StringDecoder.decode(""));
                if (lastIndex >= 0) {
                    // Keeps the text that starts one character past the separator's index. For
                    // example, an index of 5 in a 12-character input keeps characters 6 to 11.
                    // Lowercasing with Locale.ENGLISH keeps the result the same whatever the
                    // device locale is.
                    result = input.substring(lastIndex + 1).toLowerCase(Locale.ENGLISH)
                            .replace( StringDecoder.decode(""), "")
                            .toLowerCase(Locale.ENGLISH).replace(
                                    StringDecoder.decode(""), "");
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 构建 MAX 广告参数。
     *
     * @param maxAd MAX SDK 广告对象（可为 null）
     * @return 参数 HashMap，null 时返回空 Map
     */
    public static HashMap<String, String> buildMaxParams(MaxAd maxAd) {
        // A null ad yields an empty map. Network placement and network name are stored as MAX
        // returns them.
        HashMap<String, String> params = new HashMap<>();
        if (maxAd != null) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), maxAd.getAdUnitId());
            params.put(StringDecoder.decode(""), maxAd.getNetworkPlacement());
            params.put(StringDecoder.decode(""), maxAd.getNetworkName());
        }
        AdDebugLog.log(StringDecoder.decode("") + params);
        return params;
    }

    /**
     * 在参数 Map 中附加布尔标志。
     *
     * @param baseParams 基础参数（可为 null，内部自动创建）
     * @param isEdgeBody 标志值
     * @return 附加标志后的参数 map
     */
    public static HashMap<String, String> withFlag(HashMap<String, String> baseParams, boolean isEdgeBody) {
        // A non-null baseParams is modified in place and returned, not copied. The flag is stored
        // as the text "true" or "false".
        HashMap<String, String> map = baseParams != null ? baseParams : new HashMap<>();
        map.put(StringDecoder.decode(""), "" + isEdgeBody);
        return map;
    }

    // endregion

}
