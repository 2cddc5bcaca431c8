/*
 * Gson request body holding a list of receipt strings under the JSON key Receipt, empty by
 * default.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.SerializedName

class CheckUserRequestBody(@field:SerializedName("Receipt")
                           var receipt: ArrayList<String> = arrayListOf()) {

    /**
     * The string form is labelled CheckUserRequestBodyApi, and the list prints in its own
     * bracketed form.
     */
    override fun toString(): String {
        return "CheckUserRequestBodyApi" + "(" +
                "Receipt=" + receipt +
                ")"
    }
}
