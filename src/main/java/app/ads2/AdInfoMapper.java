/*
 * Converts a TradPlus ad info object into the app's AdEventData. buildAdInfo parses a revenue
 * value from one of two eCPM strings and maps the network id string onto an AdNetwork constant by
 * comparing it with decoded constants. It then picks the ad unit id and packs the three values
 * into an EventParams that is handed to the AdEventData constructor. The class keeps no state, and
 * every string it compares or logs comes from StringDecoder.decode, which also runs once when the
 * class loads.
 */
package app.ads2;

import android.text.TextUtils;
import android.util.Log;

import bs.AppEnv.AdDebugLog;

import com.tradplus.ads.base.bean.TPAdInfo;

import crypto.StringDecoder;

import admodel.AdEventData;
import admodel.AdNetwork;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

/**
 * TPAdInfo → AdEventData 转换工具。
 */
public final class AdInfoMapper {

    static {
        StringDecoder.decode("");
    }

    /**
     * Builds one AdEventData from tpAdInfo; missUnitId is only logged and used as the log tag,
     * never stored in the result.
     */
    public static AdEventData buildAdInfo(String missUnitId, TPAdInfo tpAdInfo) {
        // ECPM
        float ecpm = 0f;
        // A parse or null failure in this block is caught and only logged, so ecpm stays 0f and
        // the event is built with zero revenue rather than failing.
        try {
            // The precision field chooses the source: when it matches the decoded constant the
            // exact value is parsed, otherwise the plain ecpm string, so for example an ecpm of
            // "1.5" yields 1.5f.
            if (TextUtils.equals(tpAdInfo.ecpmPrecision, StringDecoder.decode(""))) {
                ecpm = Float.parseFloat(tpAdInfo.ecpmExact);
            } else {
                ecpm = Float.parseFloat(tpAdInfo.ecpm);
            }
            Map map = new HashMap<String, String>();
            map.put(StringDecoder.decode(""), tpAdInfo.ecpmPrecision);
            map.put(StringDecoder.decode(""), missUnitId);
            map.put(StringDecoder.decode(""), tpAdInfo.ecpmExact);
            map.put(StringDecoder.decode(""), tpAdInfo.ecpm);
            AdDebugLog.log(StringDecoder.decode("") + tpAdInfo.ecpmExact + StringDecoder.decode("") + tpAdInfo.ecpm + StringDecoder.decode("") + tpAdInfo.ecpmPrecision + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + missUnitId);
        } catch (NumberFormatException | NullPointerException | ConcurrentModificationException e) {
            AdDebugLog.log(StringDecoder.decode("") + e.getMessage());
        }

        // 广告平台
        String adNetworkId = tpAdInfo.adNetworkId;
        // adNetworkId must be non-null, since equals is called on it outside the try block and a
        // null here throws.
        final AdNetwork network;
        // Checks run top to bottom and the first match wins, so if two decoded constants were
        // equal the later branch could never be reached.
        if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_1;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_2;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_3;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_4;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_5;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_6;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_7;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_8;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_9;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_10;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_11;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_12;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_13;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_14;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_15;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_16;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_17;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_18;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_19;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_20;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_21;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_22;
        } else if (adNetworkId.equals(StringDecoder.decode(""))) {
            network = AdNetwork.NETWORK_23;
        } else {
            // Any id matching none of the 23 known constants falls back to OTHER instead of
            // failing.
            network = AdNetwork.OTHER;
        }

        String adUnitId = tpAdInfo.adSourceId;
        // When configBean is null the adSourceId value is kept even for this network.
        if (network == AdNetwork.NETWORK_13) {
            // 该平台的广告位 ID 取自 configBean
            if (tpAdInfo.configBean != null) {
                adUnitId = tpAdInfo.configBean.getUnitId();
            }
        }

        //建造广告数据类
        AdEventData.EventParams genBuilder = new AdEventData.EventParams();
        // network, placement and revenue are the only fields set before the params reach the
        // AdEventData constructor.
        genBuilder.network = network;
        genBuilder.placement = adUnitId;
        genBuilder.revenue = ecpm;
        AdEventData ad = new AdEventData(genBuilder);
        Log.d(missUnitId, StringDecoder.decode("") + ad);
        return ad;
    }

}
