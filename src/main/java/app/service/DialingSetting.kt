/*
 * Gson model that pairs a number with an option, read from the JSON keys "number" and "option".
 */
package app.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DialingSetting {

  @SerializedName("number")
  @Expose
  var number: String = ""

  @SerializedName("option")
  @Expose
  var option: String = ""

}
