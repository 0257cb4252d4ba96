/*
 * Loads a Base64-encoded JSON config from an asset and copies two string values into
 * PreferenceStore. The path runs AssetReader.readAsset, then Base64Decoder.decodeBase64, then
 * JSONObject, then putStringIn. getKeyOne and getKeyTwo read through the static appContext, which
 * only loadConfig sets, so loadConfig must run once first. The class also provides the strict hex
 * decoder that SymmetricCipher uses for keys and IVs.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.SdkLog;
import crypto.StringDecoder;

public class ConfigLoader {
    /**
     * Shared by the getters and overwritten on each loadConfig call, including reloads triggered
     * from getStoredValue.
     */
    private static Context appContext;

    /**
     * Load the config from the assets.
     */
    public static void loadConfig(Context ctx) {
        appContext = ctx;
        // The static finals declared below are initialized when the class loads, before any static
        // method runs, so assetName is already set here.
        String configAssetName = assetName;
        String configJsonString = AssetReader.readAsset(ctx, configAssetName);
        configJsonString = Base64Decoder.decodeBase64(configJsonString);
        SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + configJsonString);
        try {
            JSONObject configJsonObject = new JSONObject(configJsonString);
            String firstKey = configJsonObject.optString(keyOne, "");
            String secondKey = configJsonObject.optString(keyTwo, "");
            // Both values must be non-empty; if either is missing nothing is written, so a
            // half-filled config never replaces stored values.
            if (!TextUtils.isEmpty(firstKey) && !TextUtils.isEmpty(secondKey)) {
                try {
                    PreferenceStore.getInstance()
                            .putStringIn(ctx, StringDecoder.decode(""), keyOne, firstKey);
                    PreferenceStore.getInstance()
                            .putStringIn(ctx, StringDecoder.decode(""), keyTwo, secondKey);
                }catch (Exception|Error e){
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Config asset name and keys.
     */
    private static final String unusedKey = StringDecoder.decode("");
    private static final String assetName=StringDecoder.decode("");
    private static final String keyOne=StringDecoder.decode("");
    private static final String keyTwo=StringDecoder.decode("");

    public static String getKeyOne(){
        return getStoredValue(appContext,keyOne);
    }

    public static String getKeyTwo(){
        return getStoredValue(appContext,keyTwo);
    }

    /**
     * Looks the key up; when the result is null or empty, it reloads the whole config and tries
     * once more. If the asset still lacks the key, the second lookup's empty result or null is
     * returned.
     */
    private static String getStoredValue(Context ctx,String key){
        String value = PreferenceStore.getInstance()
                .getStringFrom(ctx, StringDecoder.decode(""), key);

        if (TextUtils.isEmpty(value)){
            loadConfig(ctx);
            value = PreferenceStore.getInstance()
                    .getStringFrom(ctx, StringDecoder.decode(""), key);
        }

        return value;
    }

    /**
     * Strict decoding: null gives null, odd length throws IllegalArgumentException, and each pair
     * becomes one byte, high digit first. Example: "1aFf" gives 0x1a, 0xff.
     */
    public static byte[] hexToBytes(String hex){
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        byte[] arr = new byte[hex.length() / 2];
        for (int i = 0; i < arr.length; i++) {
            // Shifting by 4 places the first digit in the high nibble: '1' gives 0x10, then OR
            // with 'a' (10) gives 0x1a.
            int top = hexCharToInt(hex.charAt(i * 2)) << (4);
            int bottom = hexCharToInt(hex.charAt(i * 2 + 1));
            arr[i] = (byte) (top |bottom);
        }
        return arr;
    }
    /**
     * Both letter cases are accepted; any other character throws IllegalArgumentException.
     */
    private static int hexCharToInt(char c){
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        if (c >= '0' && c <= '9') {
            return c - '0' ;
        }
        throw new IllegalArgumentException(StringDecoder.decode(""));
    }
}
