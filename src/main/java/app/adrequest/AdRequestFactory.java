/*
 * Gathers device, screen, network and app details from helper classes into an AdRequest builder,
 * along with the caller's placement ID and OS type. Every value is read again on each call to
 * buildRequest, except the ad ID, which comes from AdIdManager's cached value and not from a
 * lookup with the context.
 */
package app.adrequest;

import android.content.Context;

import app.identity.AdIdManager;
import app.network.ConnectionInfo;
import app.util2.DeviceInfo;
import app.util2.DisplayUtils;
import app.util2.MacAddress;
import app.util2.PackageInfoUtil;
import app.util2.UserAgent;

/**
 * 广告请求工厂类
 * 用于构建广告请求的通用参数
 */
public class AdRequestFactory {

    /**
     * 构建广告请求对象
     *
     * @param context    上下文
     * @param placementId 广告位ID
     * @param osType     操作系统类型
     * @return 广告请求构建器
     */
    public static AdRequest.Builder buildRequest(Context context, String placementId, String osType) {
        // Each setter's result is assigned back to builder, so the chain works whether a setter
        // returns the same builder or a new one.
        AdRequest.Builder builder = AdRequest.builder();
        
        // 添加设备信息
        builder = builder.deviceId(DeviceInfo.getDeviceId(context))
               .screenWidth(DisplayUtils.getScreenWidth(context))
               .screenHeight(DisplayUtils.getScreenHeight(context))
               .density(DisplayUtils.getDensity(context))
               .userAgent(UserAgent.getUserAgent(context))
               .oaid(DeviceInfo.getOaid(context))
               .androidId(DeviceInfo.getAndroidId(context))
               .imei(DeviceInfo.getImei(context))
               .mac(MacAddress.getMacAddress2(context))
               .connectionType(ConnectionInfo.getConnectionType(context))
               .ip(DeviceInfo.getIpAddress(context))
               .language(DeviceInfo.getLanguage(context));
        
        // 添加应用信息
        builder = builder.bundle(PackageInfoUtil.getPackageName(context))
               .placementId(placementId)
               .appVersion(PackageInfoUtil.getVersionName(context))
               .adId(AdIdManager.getCachedAdId())
               .osType(osType);
        
        // The builder goes back unbuilt, so the caller can still set fields before producing the
        // request.
        return builder;
    }
}
