/*
 * Holds per-activity reward settings that Gson fills from JSON, with one field per activity in the
 * outer class. Each nested static class holds that activity's point lists, counts, rates and a
 * name read from the key _name. There are no methods, so these are plain data holders. A key
 * missing from the JSON leaves object and list fields null and number fields zero. RuleConfig
 * embeds one instance per rule, so the same shape is also read inside rule lists.
 */
package app.invite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//活动列表

public class ActivityConfig {

    /**
     * The JSON key comes from the annotation, so renaming a Java field here or anywhere in the
     * file does not change what it parses from.
     */
    @SerializedName("home_float")
    public HomeFloatConfig homeFloat; //首页浮标
    @SerializedName("out_scene")
    public OutSceneConfig outScene; // 场景 退出2级页面

    @SerializedName("check_in")
    public CheckInConfig checkIn; //签到

    @SerializedName("wheel")
    public WheelConfig wheel; //幸运转盘

    @SerializedName("step")
    public StepConfig step; // 跑步翻倍

    /**
     * The JSON key is card, but the type is DoubleRewardConfig, which carries the same point,
     * count and probability fields as WheelConfig.
     */
    @SerializedName("card")
    public DoubleRewardConfig card; //全球翻倍

    @SerializedName("tiger")
    public TigerConfig tiger; //老虎机

    @SerializedName("new_comer")
    public NewComerConfig newComer; //新人礼


    /**
     * 首页浮标
     */
    public static class HomeFloatConfig {

        @SerializedName("point")
        public List<Integer> point; // 积分区间

        /**
         * Read from the key _name with its leading underscore; a plain name key in the JSON would
         * leave this null.
         */
        @SerializedName("_name")
        public String name; // 国家
    }

    /**
     * 签到
     */
    public static class CheckInConfig {

        @SerializedName("point")
        public List<Integer> point; // 积分区间

        @SerializedName("_name")
        public String name; // 国家
    }

    /**
     * 转盘
     */

    public static class WheelConfig {

        @SerializedName("point")
        public List<Integer> point; // 积分区间

        @SerializedName("big_point")
        public List<Integer> bigPoint; //大额度积分区间

        /**
         * A primitive int, so a missing key reads as 0 and callers cannot tell an absent value
         * from an explicit zero.
         */
        @SerializedName("count")
        public int count; //未buff次数

        @SerializedName("_name")
        public String name; // 国家

        @SerializedName("small_double_num")
        public int smallDoubleNum; //buff小概率

        @SerializedName("big_double_num")
        public int bigDoubleNum; //buff大额度概率

        @SerializedName("ori_point")
        public List<Integer> oriPoint; //未buff积分区间

        @SerializedName("ori_double_num")
        public int oriDoubleNum; //无 buff概率
    }

    /**
     * 老虎机
     */

    public static class TigerConfig {

        @SerializedName("point")
        public List<Integer> point; // buff积分区间

        @SerializedName("_name")
        public String name; // 国家
        @SerializedName("count")
        public int count; //未buff次数

        @SerializedName("ori_point")
        public List<Integer> oriPoint; //未buff积分区间

    }


    /**
     * 新人礼
     */
    public static class NewComerConfig {

        @SerializedName("point")
        public List<Integer> point; // 积分区间

        @SerializedName("_name")
        public String name; // 国家
    }

    /**
     * 配置
     */

    public static class StepConfig {

        @SerializedName("max_count_times")
        public int maxCountTimes; // 每次最大翻倍步数

        /**
         * A float, so fractional values parse; Gson throws on a non-numeric value here and the
         * whole config fails to parse.
         */
        @SerializedName("rate")
        public float rate; // 当前步数换算预计换算积分

        @SerializedName("_name")
        public String name; // 国家

        @SerializedName("max_count_day")
        public int maxCountDay; // 每日最大翻倍步数
    }

    /**
     * 全球翻倍
     */
    public static class DoubleRewardConfig {

        @SerializedName("point")
        public List<Integer> point; // buff积分区间

        @SerializedName("_name")
        public String name; // 国家
        @SerializedName("count")
        public int count; //未buff次数

        @SerializedName("big_point")
        public List<Integer> bigPoint; //大额度积分区间

        @SerializedName("small_double_num")
        public int smallDoubleNum; //buff小概率

        @SerializedName("big_double_num")
        public int bigDoubleNum; //buff大额度概率

        @SerializedName("ori_point")
        public List<Integer> oriPoint; //未buff积分区间

        @SerializedName("ori_double_num")
        public int oriDoubleNum; //无 buff概率


    }

    /**
     * 退出2级页面
     */
    public static class OutSceneConfig {

        @SerializedName("point")
        public List<Integer> point; // 积分区间

        @SerializedName("_name")
        public String name; // 国家
        @SerializedName("count")
        public int count; //已邀请次数
    }

}
