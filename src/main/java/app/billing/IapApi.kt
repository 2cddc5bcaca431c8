/*
 * Decodes a Base64 string into UTF-8 JSON and parses it with Gson into a wrapper whose single
 * field holds the purchase under the "IAP.Purchase" key.
 */
package app.billing

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class IapApi {

    @Expose
    @SerializedName("IAP.Purchase")
    var purchase: IapPurchase? = null


    companion object {
        fun parseFromBase64(base64: String, gson: Gson): IapApi {
            // Android's Base64 decoder throws IllegalArgumentException on malformed input, so a
            // bad string fails here before Gson runs.
            val decodedJson = Base64.decode(base64, Base64.DEFAULT).toString(Charsets.UTF_8)
            return gson.fromJson(decodedJson, IapApi::class.java)
        }
    }

    override fun toString(): String {
        return "IAPApi(iapPurchase=" +
                "$purchase" + ")"
    }

}
