/*
 * A Gson-parsed activity list holding the supported country codes and the ActivityItem entries
 * read from the key datas.
 */
package app.invite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//活动列表

public class ActivityList {

    @SerializedName("supportCountrys")
    public List<String> supportCountries; //限制国家

    @SerializedName("datas")
    public List<ActivityItem> datas;


}
