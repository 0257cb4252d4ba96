/*
 * A Gson-parsed list of rules, each pairing a full ActivityConfig with an integer list read from
 * the key in.
 */
package app.invite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RuleConfig {


    @SerializedName("rules")
    public List<RuleItem> rules;

    public static class RuleItem {
        @SerializedName("rule")
        public ActivityConfig rule;

        @SerializedName("in")
        public List<Integer> inPoints;
    }


}
