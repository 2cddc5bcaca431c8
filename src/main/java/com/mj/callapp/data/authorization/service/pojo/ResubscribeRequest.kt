/*
 * Gson request body wrapping a single required receipt string under the key Receipt.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.SerializedName

class ResubscribeRequest(@field:SerializedName("Receipt")
                         var receipt: String)  {


    /**
     * The string form is labelled ProvisionRequestBodyApi, not the class name.
     */
    override fun toString(): String {
        return "ProvisionRequestBodyApi" + "(" +
                "Receipt=" + receipt +
                ")"
    }
}
