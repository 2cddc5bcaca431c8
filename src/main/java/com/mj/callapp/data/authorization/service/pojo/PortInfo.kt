/*
 * Gson-mapped port record, used as DeviceInfo.port, with a port number, a shared flag and four
 * descriptive strings.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PortInfo {
    @SerializedName("portNumber")
    @Expose
    var portNumber: Int = 0

    /**
     * The four lateinit strings have no default, so reading one the JSON left out throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("info")
    @Expose
    lateinit var info: String

    @SerializedName("did")
    @Expose
    lateinit var did: String

    @SerializedName("extension")
    @Expose
    lateinit var extension: String

    @SerializedName("callerId")
    @Expose
    lateinit var callerId: String

    @SerializedName("shared")
    @Expose
    var shared: Boolean = false
}
