/*
 * Cloud-config policy mapped from JSON with Gson: enable flag, install delay and minimum interval
 * in seconds, daily show cap.
 */
package com.dorbetec.baselib.scene.autoboost;

import com.google.gson.annotations.SerializedName;

public class AutoBoostPolicy {
  @SerializedName("activeDelay")
  public long activeDelay;
  @SerializedName("activeInterval")
  public long activeInterval;
  @SerializedName("dailyMaxCount")
  public int dailyMaxCount;
  @SerializedName("enable")
  public boolean enabled;
}
