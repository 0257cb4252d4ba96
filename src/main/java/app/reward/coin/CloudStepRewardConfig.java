/*
 * Builds a reward config from a JSON string kept in cloud config, replacing the base class's zero
 * defaults. loadCachedConfig reads the string stored under a key prefixed with taskwallcoinconfig_
 * and passes it to the constructor. The constructor throws on any missing or malformed field.
 * loadCachedConfig turns that failure, or an empty stored string, into null.
 */
package app.reward.coin;

import android.text.TextUtils;
import android.util.Log;

import app.config2.CloudConfig;

import com.dorbetec.baselib.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云控的奖励配置
 */
public class CloudStepRewardConfig extends StepRewardConfig {

    public CloudStepRewardConfig(String jsonConfigForServer) {
        // An empty or null string skips parsing and leaves every field at the base-class zeros,
        // without throwing.
        if(!TextUtils.isEmpty(jsonConfigForServer)) {
            try {
                JSONObject jsonCloud = new JSONObject(jsonConfigForServer);
                // 解析与分配数据
                // 步数奖励
                JSONArray jsonArray = jsonCloud.getJSONArray("STEP_COINS_ARRAY");
                // Only the first five entries are read: a shorter array throws and the constructor
                // fails, while extra entries are ignored; the sign array works the same way with
                // seven.
                stepCoins = new int[] {
                        jsonArray.getInt(0),
                        jsonArray.getInt(1),
                        jsonArray.getInt(2),
                        jsonArray.getInt(3),
                        jsonArray.getInt(4),
                };
                // Running totals are derived only after stepCoins is filled, e.g. [10,20,30,40,50]
                // gives [10,30,60,100,150].
                cumulativeStepCoins = this.accumulate(stepCoins);

                // 签到奖励
                JSONArray jsonArray2 = jsonCloud.getJSONArray("SIGN_COINS");
                signCoins = new int[] {
                        jsonArray2.getInt(0),
                        jsonArray2.getInt(1),
                        jsonArray2.getInt(2),
                        jsonArray2.getInt(3),
                        jsonArray2.getInt(4),
                        jsonArray2.getInt(5),
                        jsonArray2.getInt(6),
                };

                // 其它
                zhuanPanCoin = jsonCloud.getInt("ZHUAN_PAN_COIN");
                guaKaCoin = jsonCloud.getInt("GUA_KA_COIN");
                lhjCoin = jsonCloud.getInt("LHJ_COIN");
                floatCoin = jsonCloud.getInt("FLOAT_COIN");
                if (DebugLog.enabled) {
                    DebugLog.log("读取云配成功 " + "jsonCloud = "+ jsonConfigForServer + ", config = " + this.toString());
                }
            } catch (Exception e) {
                if (DebugLog.enabled) {
                    DebugLog.log("err =" + Log.getStackTraceString(e));
                }
                // Any parse error, such as a missing key or a non-integer value, is rethrown as
                // IllegalArgumentException, so a half-filled config is never handed back.
                throw new IllegalArgumentException("json err, create failed");
            }
        }
    }

    /**
     * 从云控缓存中查询“奖励配置”，未配置或解析失败时返回 null
     */
    public static CloudStepRewardConfig loadCachedConfig(String configKey) {
        // For configKey "a" the lookup key becomes taskwallcoinconfig_a.
        String keyConfig = "taskwallcoinconfig_" + configKey;
        String jsonConfig = CloudConfig.getInstance().getConfigString(keyConfig, "");
        if(!TextUtils.isEmpty(jsonConfig)) {
            try {
                // The catch absorbs the constructor's IllegalArgumentException, so callers get
                // null rather than an exception.
                return new CloudStepRewardConfig(jsonConfig);
            } catch (Exception e) {
                if (DebugLog.enabled) {
                    DebugLog.log("err =" + Log.getStackTraceString(e));
                }
            }
        }
        return null;
    }
}
