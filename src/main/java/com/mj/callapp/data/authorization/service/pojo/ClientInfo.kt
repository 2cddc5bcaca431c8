/*
 * Gson-mapped client details under the keys dbkey, NoProvData, version, rv and osname, with every
 * field given a default so the class has a no-arg constructor.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClientInfo {
    @SerializedName("dbkey")
    @Expose
    var dbKey: String? = null

    @SerializedName("NoProvData")
    @Expose
    var noProvData: Int = 0

    @SerializedName("version")
    @Expose
    var version: String = ""

    /**
     * rv starts as a fixed non-empty string, unlike the empty rv default in ProvisionInfo.
     */
    @SerializedName("rv")
    @Expose
    var rv: String = "5.1.2"

    @SerializedName("osname")
    @Expose
    var osName: String = ""
}
