package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.SerializedName

/**
 * Body of POST provision: the purchase receipt as a single string.
 */
class ProvisionRequestBody(@field:SerializedName("Receipt")
                           var receipt: String) {

    override fun toString(): String {
        return "ProvisionRequestBody(Receipt=$receipt)"
    }
}
