/*
 * Gson-mapped SIP alias and token, both lateinit with no default, plus a cnam string that defaults
 * to empty.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SipCredentials {
    @SerializedName("sipAlias")
    @Expose
    lateinit var sipAlias: String

    @SerializedName("sipToken")
    @Expose
    lateinit var sipToken: String

    @SerializedName("cnam")
    @Expose
    var cnam: String = ""
}
