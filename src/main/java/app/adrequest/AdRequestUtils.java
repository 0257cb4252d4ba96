/*
 * Supplies the endpoint URLs, request header sets, a GZip helper and the query-string builder used
 * when calling the ad server. buildUrl joins optional common device and app fields with the
 * caller's parameters into key=value pairs. The headers map decides their form: an x-ssp-ce value
 * of aes, in any case, leaves values unencoded and replaces the whole query with one encrypted q
 * parameter, while otherwise each value is URL-encoded.
 */
package app.adrequest;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.config.AdConfig;
import app.identity.AdIdManager;
import app.network.ConnectionInfo;
import app.util2.SymmetricCipher;
import app.util2.ConfigLoader;
import app.util2.DeviceInfo;
import app.util2.PackageInfoUtil;

import com.obtador.tax.AdsSdk;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 广告请求工具类
 * 处理广告请求相关的工具方法
 */
public class AdRequestUtils {

    /**
     * 获取广告服务端点URL
     * 优先使用配置中的地址，如果配置中没有则使用默认值
     * 
     * @param context 上下文
     * @return 广告服务端点URL
     */
    public static String getEndpointUrl(Context context) {
        // A configured ad URL wins; a null or empty one falls back to the fixed default below.
        String adUrl = AdConfig.getAdUrl();
        // 如果配置中有广告地址，则使用配置中的地址
        if (adUrl != null && !TextUtils.isEmpty(adUrl)) {
            return adUrl;
        }
        
        // 如果配置中没有广告地址，则使用默认值
        return "https://ad.sdk.example/ssp/v1/ad";
    }

    /**
     * 获取JSON数据的请求头
     * 配置为JSON数据请求使用AES加密和GZip压缩
     * 
     * @return 包含请求头的Map
     */
    public static Map<String, String> getJsonHeaders() {
        // A new map is made on each call. Its x-ssp-ce value is aesgzip, not aes, so these headers
        // give buildUrl a plain URL-encoded query.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Encoding", "identity");
        headers.put("x-ssp-ce", "aesgzip");  // 请求：使用AES加密和GZip压缩
        headers.put("x-ssp-ae", "aesgzip");  // 响应：接受AES加密和GZip压缩
        return headers;
    }

    /**
     * 获取AES加密的请求头
     * 配置为只使用AES加密数据
     * 
     * @return 包含请求头的Map
     */
    public static Map<String, String> getAesHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-ssp-ce", "aes");  // 请求：使用AES加密
        return headers;
    }

    /**
     * GZip压缩
     */
    public static byte[] gzipCompress(String str) {
        // Null or empty input returns null, as does any failure while compressing, so callers must
        // check for null.
        if (str == null || str.length() <= 0) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // getBytes uses the platform default charset; closing the stream before toByteArray
            // writes the final GZip block and trailer.
            gzip.write(str.getBytes());
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 构建完整的URL，包含参数
     *
     * @param context 上下文
     * @param baseUrl 基础URL
     * @param headers 请求头
     * @param params  参数
     * @param isList  是否附加通用参数
     * @param bid     出价信息，可为空
     * @return 完整的URL
     */
    public static String buildUrl(Context context, String baseUrl, Map<String, String> headers, Map<String, Object> params, boolean isList, Bid bid) {
        StringBuilder urlBuilder = new StringBuilder();
        // The && binds tighter than ||, so a question mark is added when params has entries or
        // isList is true; with neither, the base URL is returned as is.
        if (null != params && params.size() > 0 || isList) {
            urlBuilder.append(baseUrl).append("?");
        } else {
            urlBuilder.append(baseUrl);
        }
        StringBuilder paramBuilder = new StringBuilder();
        // Worked out first because it decides below whether each value is URL-encoded; encrypted
        // queries carry raw values.
        boolean aes = headers != null && "aes".equalsIgnoreCase(headers.get("x-ssp-ce"));
        if (isList) {
            // 添加通用参数
            Map<String, Object> commonParams = new HashMap<>();
            // 添加bid返回的crid tagid seat
            if (null != bid) {
                // Seat, creative and tag IDs are sent only when a bid is given; the other common
                // fields are added whenever isList is true.
                commonParams.put("seat", bid.getSeatId());
                commonParams.put("crid", bid.getCrId());
                commonParams.put("tagid", bid.getTagId());
            }
            commonParams.put("app_id", AdsSdk.getAppId());
            commonParams.put("sdk", "lumosdk");
            commonParams.put("app_ver", PackageInfoUtil.getVersionName(context)); // APP版本号
            commonParams.put("bundle", PackageInfoUtil.getPackageName(context)); // 包名
            commonParams.put("sdk_ver", -1);
            commonParams.put("make", Build.BRAND); // 设备品牌
            commonParams.put("model", Build.MODEL); // 设备型号
            commonParams.put("ifa", AdIdManager.getAdId(context)); // 广告ID
            commonParams.put("os", "Android"); // 操作系统
            commonParams.put("osv", Build.VERSION.RELEASE);
            commonParams.put("connectiontype", ConnectionInfo.getConnectionType(context));
            commonParams.put("oaid", DeviceInfo.getOaid(context));
            commonParams.put("androidid", DeviceInfo.getAndroidId(context));
            commonParams.put("imei", DeviceInfo.getImei(context));
            // HashMap order is not fixed, so the order of common pairs can vary; a null value is
            // written as the text null.
            for (String key : commonParams.keySet()) {
                paramBuilder.append(key).append("=").append(aes ? commonParams.get(key) : encodeValue(commonParams.get(key))).append("&");
            }
        }
        // Caller parameters come after the common ones and use the same rule; a key in both maps
        // appears twice.
        if (null != params) {
            for (String key : params.keySet()) {
                paramBuilder.append(key).append("=").append(aes ? params.get(key) : encodeValue(params.get(key))).append("&");
            }

        }
        String str = paramBuilder.toString();
        // Each pair ends with &, so the last one is trimmed, e.g. a=1&b=2& becomes a=1&b=2.
        if (str.endsWith("&")) {
            str = str.substring(0, str.length() - 1);
        }
        if (headers != null) {
            String ce = headers.get("x-ssp-ce");
            if (!TextUtils.isEmpty(ce)) {
                if (ce.equalsIgnoreCase("aes")) {
                    if (!TextUtils.isEmpty(str)) {
                        // Only a non-empty query is encrypted, giving base?q= followed by the
                        // Base64 text; an empty one reaches the final return and adds nothing.
                        String encrypt = SymmetricCipher.encryptToBase64(str, ConfigLoader.getKeyOne(), ConfigLoader.getKeyTwo());
                        str = "q=" + encrypt;
                        return urlBuilder.append(str).toString();
                    }
                } else {
                    return urlBuilder.append(str).toString();
                }
            } else {
                return urlBuilder.append(str).toString();
            }
        }
        return urlBuilder.append(str).toString();
    }


    private static String encodeValue(Object value) {
        try {
            // Form encoding turns a space into + and & into %26, so a value like a b&c cannot
            // split the query.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public static String getConfigUrl(Context context) {
        return "https://config.sdk.example/ssp/v1/config";
    }
}
