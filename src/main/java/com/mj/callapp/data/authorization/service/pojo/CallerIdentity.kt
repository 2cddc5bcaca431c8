/*
 * Gson-mapped pair of a caller's did and cnam strings, both required.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.SerializedName

class CallerIdentity(
    @field:SerializedName("did") var did: String,
    @field:SerializedName("cnam") var cnam: String
)
