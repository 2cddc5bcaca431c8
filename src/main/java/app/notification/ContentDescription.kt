/*
 * Models a nested notification payload for Gson. The top level holds source and type strings plus
 * optional args. Args may hold newFeatureValues, which carries the cnam key as callerName. Each
 * toString embeds the inner one, so a missing args prints as args=null.
 */
package app.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentDescription {

    @SerializedName("args")
    @Expose
    var args: NotificationArgs? = null

    @SerializedName("source")
    @Expose
    var source: String = ""

    @SerializedName("type")
    @Expose
    var type: String = ""

    class NewFeatureValues {
        @SerializedName("cnam")
        @Expose
        val callerName: String = ""

        override fun toString(): String {
            return "NewFeatureValues(" +
                    "cnam='$callerName'" +
                    ")"
        }
    }

    class NotificationArgs {

        @SerializedName("newFeatureValues")
        @Expose
        var newFeatureValues: NewFeatureValues? = null
            /**
             * Only this class or reflective deserialization can assign it; Kotlin callers can read
             * it but not set it.
             */
            private set

        override fun toString(): String {
            return "NotificationArgs(" +
                    "newFeatureValues=$newFeatureValues" +
                    ")"
        }
    }

    override fun toString(): String {
        return "ContentDescription(" +
                "args=$args, " +
                "source='$source', " +
                "type='$type'" +
                ")"
    }
}
