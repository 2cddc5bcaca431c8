/*
 * Gson-mapped provisioning info using the same keys as ClientInfo, except that dbkey parses into a
 * nested DbKeyApi object and rv defaults to empty.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProvisionInfo {
    @SerializedName("dbkey")
    @Expose
    var dbKey: DbKeyApi? = null

    @SerializedName("NoProvData")
    @Expose
    var noProvData: Int = 0

    @SerializedName("version")
    @Expose
    var version: String = ""

    @SerializedName("rv")
    @Expose
    var rv: String = ""

    @SerializedName("osname")
    @Expose
    var osName: String = ""
}
