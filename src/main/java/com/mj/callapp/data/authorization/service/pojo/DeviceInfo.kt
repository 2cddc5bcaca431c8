/*
 * Gson-mapped device record with customer and type numbers, identifying strings and a nested
 * PortInfo for its port.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfo {
    @SerializedName("customerId")
    @Expose
    var customerId: Int = 0

    /**
     * These lateinit fields stay unset if the JSON lacks their keys, and reading one then throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("serialNumber")
    @Expose
    lateinit var serialNumber: String

    @SerializedName("mac")
    @Expose
    lateinit var macAddress: String

    @SerializedName("info")
    @Expose
    lateinit var info: String

    @SerializedName("type")
    @Expose
    var type: Int = 0

    @SerializedName("port")
    @Expose
    lateinit var port: PortInfo
}
