/*
 * Gson model for an upgrade response; upType stays null and nsType an empty list until the JSON
 * supplies them.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpgradeAvailableApi {

    @SerializedName("upType")
    @Expose
    var upType: String? = null

    @SerializedName("nsType")
    @Expose
    var nsType: List<String> = listOf()

    override fun toString(): String {
        return "UpgradeAvailableApi(upType=$upType, nsType = $nsType)"
    }
}
