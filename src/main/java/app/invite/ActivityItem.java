/*
 * One Gson-parsed activity entry with a link, a key name, two display strings and an int point
 * value that reads 0 when absent.
 */
package app.invite;

import com.google.gson.annotations.SerializedName;

public class ActivityItem {

    @SerializedName("url")
    public String url; //跳转地址
    @SerializedName("name")
    public String name; // 英文key名
    @SerializedName("price_desc")
    public String priceDesc; //显示文本
    @SerializedName("btn_price_desc")
    public String btnPriceDesc; //领取按钮显示文本

    @SerializedName("point")
    public int point; // 积分

}
