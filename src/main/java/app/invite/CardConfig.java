/*
 * A Gson-parsed list of card steps under act_config, each holding one string read from the key k.
 */
package app.invite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//活动配置
public class CardConfig {

    @SerializedName("act_config")
    public List<CardStep> actConfigs;

    public class CardStep {

        @SerializedName("k")
        public String key;
    }

}
