/*
 * Gson model for one phone-number record, binding keys such as cnam and did onto properties with
 * other names.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NumberInfo {

    @SerializedName("cnam")
    @Expose
    var callerName: String = ""

    @SerializedName("did")
    @Expose
    var didNumber: String = ""

    @SerializedName("faxEmailAddress")
    @Expose
    var faxEmailAddress: String = ""

    @SerializedName("info")
    @Expose
    var info: String = ""

    /**
     * Because of the non-null defaults, missing keys read as empty strings or 0 rather than null.
     */
    @SerializedName("portedType")
    @Expose
    var portedType: Int = 0

    @SerializedName("primaryDid")
    @Expose
    var primaryDid: String = ""

    @SerializedName("type")
    @Expose
    var type: Int = 0
}
