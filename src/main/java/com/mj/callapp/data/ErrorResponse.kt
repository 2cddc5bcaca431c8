/*
 * Holds an error reply; Gson fills timestamp, message and location from the errorTimestamp,
 * errorMessage and errorLocation keys, while a Retrofit Response supplies code and message.
 */
package com.mj.callapp.data

import com.google.gson.annotations.SerializedName
import retrofit2.Response

class ErrorResponse {

    var code: Int = 0
    @SerializedName("errorTimestamp")
    var timestamp: String = ""

    @SerializedName("errorMessage")
    var message: String = ""

    @SerializedName("errorLocation")
    var location: String = ""

    constructor()

    /**
     * Copies only the HTTP status code and reason phrase; timestamp and location stay empty.
     */
    constructor(response: Response<*>) {
        this.code = response.code()
        this.message = response.message()
    }

    override fun toString(): String {
        return "ErrorResponse{" +
            "code=" + code +
            " timestamp=" + timestamp +
            " message=" + message +
            " location=" + location +
            '}'.toString()
    }
}
