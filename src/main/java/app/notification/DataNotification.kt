/*
 * Holds a notification decoded from one flat JSON object, with the missed-call, SMS, voicemail and
 * content keys side by side next to target, serverTime, version and msgType. Unlike
 * MissCallDescription and SmsDescription, badge and reason arrive here as strings.
 */
package app.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and absent keys
 * keep their defaults. As a data class, its equality and hashCode cover all fifteen properties.
 */
data class DataNotification(
    @SerializedName("target")
    @Expose
    val target: String = "",

    @SerializedName("serverTime")
    @Expose
    val serverTimeTimeStamp: String = "",

    @SerializedName("version")
    @Expose
    val version: String = "",

    @SerializedName("msgType")
    @Expose
    val msgType: String = "",

    @SerializedName("text")
    @Expose
    val text: String? = null,

    @SerializedName("badge")
    @Expose
    val badge: String? = null,

    @SerializedName("sound")
    @Expose
    val sound: String? = null,

    @SerializedName("number")
    @Expose
    val number: String? = null,

    @SerializedName("entice")
    @Expose
    val entice: String? = null,

    @SerializedName("shakenResult")
    @Expose
    val shakenResult: String? = null,

    @SerializedName("reason")
    @Expose
    val reason: String? = null,

    @SerializedName("refid")
    @Expose
    val refid: String = "",

    @SerializedName("source")
    @Expose
    val source: String? = null,

    @SerializedName("type")
    @Expose
    val type: String? = null,

    @SerializedName("cnam")
    @Expose
    val cnam: String? = null
)
