/*
 * A lazily created singleton that reads two values from CloudConfig: a JSON display policy for tab
 * switches, parsed into FrequencyConfig, and a date-time string converted to epoch milliseconds.
 * Both methods swallow every exception and fall back to null or 0.
 */
package com.dorbetec.main.manager;

import app.model.FrequencyConfig;
import app.config2.CloudConfig;

import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.GsonUtils;

import java.text.DateFormat;
import java.util.Date;

public class ConfigManager {
    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }


    /**
     * 读取切换Tab时的展示策略配置
     *
     * @return 解析后的配置，解析失败时返回null
     */
    public FrequencyConfig getSwitchTabMixPolicy() {
        try {
            // When no remote value exists, the built-in JSON is used, which has is_open 0, delay
            // 3000 and times 2.
            String switchTab_isShow_minTime_show_keys = CloudConfig.getInstance().getConfigString("switch_tab_show_mix_policy", "{\"is_open\":0,\"delay\":3000,\"times\":2}");

            // Any parse failure ends in the catch block, so callers must handle a null result.
            return GsonUtils.fromJson3(switchTab_isShow_minTime_show_keys, FrequencyConfig.class);
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * 功能说明 : 圣诞配置生效时间<br>
     *
     * @return long 毫秒时间戳，解析失败时返回0
     */
    public long getChristmasEnableTime() {
        long ret = 0;
        DateFormat format = DateTimeUtils.dateTimeFormat;
        Date date = null;
        try {
            String timeCfg = CloudConfig.getInstance().getConfigString("christmas_enable_time", "2022-12-31 00:00:00");
            // The string is parsed with DateTimeUtils' shared date-time format, and a string that
            // does not match it leaves the result at 0.
            date = format.parse(timeCfg);
            if (date != null) {
                ret = date.getTime();
            }
        } catch (Exception e) {
        }
        return ret;
    }

}
