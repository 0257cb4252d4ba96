/*
 * Maps a MAX ad to an AdEventData by matching the ad's network name against a fixed chain of
 * decoded names, which picks an AdNetwork constant. It then picks which placement id to report and
 * scales the revenue. The result is logged under the caller's tag and returned.
 */
package app.valvabex.network;

import android.util.Log;

import com.applovin.mediation.MaxAd;

import crypto.StringDecoder;

import admodel.AdEventData;
import admodel.AdNetwork;

/**
 * 广告网络推断工具类。
 *
 * <p>提供 {@link #createEventData(String, MaxAd)} 方法，
 * 根据 MAX 广告信息的 NetworkName 确定广告网络，并计算收入。</p>
 */
public final class NetworkMapper {

    /**
     * 根据 MAX 广告信息构建 {@link AdEventData}。
     *
     * @param tag   LogCAT 日志 tag
     * @param maxAd MAX SDK 广告对象
     * @return 包含 network、placement、revenue 的 AdEventData
     */
    public static AdEventData createEventData(String tag, MaxAd maxAd) {
        // OTHER remains when no name matches, and the first match in the chain wins. The name is
        // compared with equals, so a null network name throws; reportMaxAd catches this.
        AdNetwork adNetwork = AdNetwork.OTHER;

        String networkName = maxAd.getNetworkName();
        if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.DELTA;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.MIKE;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.YANKEE;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.SIERRA;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.NOVEMBER;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.TANGO;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.OSCAR;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.CHARLIE;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.GOLF;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.VICTOR;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.UNIFORM;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.LIMA;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.JULIETT;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.INDIA;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.HOTEL;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.ECHO;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.FOXTROT;
        } else if (networkName.equals(StringDecoder.decode(""))) {
            adNetwork = AdNetwork.KILO;
        }

        // 这两个网络使用 MAX 广告位 ID，其余使用网络侧 placement
        String adUnitId = (adNetwork == AdNetwork.FOXTROT || adNetwork == AdNetwork.CHARLIE)
                ? maxAd.getAdUnitId()
                : maxAd.getNetworkPlacement();

        // Revenue is multiplied by 1000, so 0.0025 becomes 2.5. A revenue of zero or below becomes
        // 0.
        double revenue = maxAd.getRevenue() > 0 ? maxAd.getRevenue() * 1000 : 0;

        // The network, placement and revenue are filled in first and then wrapped in a new
        // AdEventData.
        AdEventData.EventParams eventParams = new AdEventData.EventParams();
        eventParams.network = adNetwork;
        eventParams.placement = adUnitId;
        eventParams.revenue = revenue;

        AdEventData adEventData = new AdEventData(eventParams);
        // The built data is logged at debug level under the caller's tag before it is returned.
        Log.d(tag, StringDecoder.decode("") + adEventData);
        return adEventData;
    }
}
