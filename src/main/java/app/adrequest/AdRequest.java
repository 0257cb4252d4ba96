/*
 * Collects device, app and placement fields through a Builder and serialises them into the JSON
 * body the ad server takes. Each Builder setter writes straight into the one AdRequest the Builder
 * made, and build() returns that object. Unset strings stay null and unset numbers stay zero until
 * toJson reads them.
 */
package app.adrequest;

import org.json.JSONException;
import org.json.JSONObject;

/** One ad request to the ad server: the device, the app and the placement asked for. */
public class AdRequest {
    private String deviceId;
    private int screenWidth;
    private int screenHeight;
    private float density;
    private String userAgent;
    private String oaid;
    private String androidId;
    private String imei;
    private String mac;
    private int connectionType;
    private String ip;
    private String language;
    private String bundle;
    private String placementId;
    private String appVersion;
    private String adId;
    private String osType;

    /**
     * Private, so instances come only from builder().
     */
    private AdRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getDensity() {
        return density;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public String getIp() {
        return ip;
    }

    public String getLanguage() {
        return language;
    }

    public String getBundle() {
        return bundle;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAdId() {
        return adId;
    }

    public String getOsType() {
        return osType;
    }

    /** The request body sent to the ad server. */
    public String toJson() {
        // JSONObject.put with a null value removes the key, so an unset string field is left out
        // of the body rather than sent as null, while the numeric fields are always present, 0
        // when unset.
        JSONObject json = new JSONObject();
        try {
            json.put("device_id", deviceId);
            json.put("w", screenWidth);
            json.put("h", screenHeight);
            // The float density goes through put(String, double); a NaN or infinite density makes
            // put throw, the catch below ends the puts, and the body carries only device_id, w and
            // h.
            json.put("density", density);
            json.put("ua", userAgent);
            json.put("oaid", oaid);
            json.put("android_id", androidId);
            json.put("imei", imei);
            json.put("mac", mac);
            json.put("connectiontype", connectionType);
            json.put("ip", ip);
            json.put("language", language);
            json.put("bundle", bundle);
            // Several keys differ from the field names: placementId is sent as tagid, appVersion
            // as app_ver, adId as ifa, connectionType as connectiontype and osType as os.
            json.put("tagid", placementId);
            json.put("app_ver", appVersion);
            json.put("ifa", adId);
            json.put("os", osType);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static class Builder {
        /**
         * Setters mutate this instance in place, so setters called after build() still change the
         * returned request, and a second build() returns the same object.
         */
        private final AdRequest request = new AdRequest();

        public Builder deviceId(String deviceId) {
            request.deviceId = deviceId;
            return this;
        }

        public Builder screenWidth(int screenWidth) {
            request.screenWidth = screenWidth;
            return this;
        }

        public Builder screenHeight(int screenHeight) {
            request.screenHeight = screenHeight;
            return this;
        }

        public Builder density(float density) {
            request.density = density;
            return this;
        }

        public Builder userAgent(String userAgent) {
            request.userAgent = userAgent;
            return this;
        }

        public Builder oaid(String oaid) {
            request.oaid = oaid;
            return this;
        }

        public Builder androidId(String androidId) {
            request.androidId = androidId;
            return this;
        }

        public Builder imei(String imei) {
            request.imei = imei;
            return this;
        }

        public Builder mac(String mac) {
            request.mac = mac;
            return this;
        }

        public Builder connectionType(int connectionType) {
            request.connectionType = connectionType;
            return this;
        }

        public Builder ip(String ip) {
            request.ip = ip;
            return this;
        }

        public Builder language(String language) {
            request.language = language;
            return this;
        }

        public Builder bundle(String bundle) {
            request.bundle = bundle;
            return this;
        }

        public Builder placementId(String placementId) {
            request.placementId = placementId;
            return this;
        }

        public Builder appVersion(String appVersion) {
            request.appVersion = appVersion;
            return this;
        }

        public Builder adId(String adId) {
            request.adId = adId;
            return this;
        }

        public Builder osType(String osType) {
            request.osType = osType;
            return this;
        }

        /**
         * No field is checked: a request without a placementId is returned as is and its body has
         * no tagid.
         */
        public AdRequest build() {
            return request;
        }
    }
}
