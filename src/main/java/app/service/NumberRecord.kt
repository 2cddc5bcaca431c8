/*
 * Gson model that holds one number under the JSON key "number"; it is open for subclassing.
 */
package app.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class NumberRecord {

  @SerializedName("number")
  @Expose
  var number: String = ""
}
