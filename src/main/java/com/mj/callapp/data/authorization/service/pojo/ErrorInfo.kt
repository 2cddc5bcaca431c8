/*
 * Gson-mapped error payload with an optional client IP and message, both null unless set.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.SerializedName

class ErrorInfo(@field:SerializedName("clientIP") var clientIp: String? = null, @field:SerializedName("errormsg") var errorMessage: String? = null)
