/*
 * Builds the invite policy by parsing a JSON string with Gson, substituting a JSON that sets a
 * daily cap of 3 invites when the input is null or empty.
 */
package com.dorbetec.reward.invite

import com.google.gson.annotations.SerializedName
import com.dorbetec.baselib.utils.GsonUtils

class InvitePolicy {

    @SerializedName("dailyMaxInviteCount")
    val dailyMaxInviteCount: Int = 3

    companion object {
        fun parse(key: String?): InvitePolicy {
            // Fall back to the default policy when no configuration is given
            val json = if (key.isNullOrEmpty()) {
                "{\"dailyMaxInviteCount\": 3}"
            } else {
                key
            }
            // Any non-empty input goes to the parser as is, without checks.
            return GsonUtils.fromJson3(json, InvitePolicy::class.java)
        }
    }
}
