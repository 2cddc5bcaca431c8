/*
 * Gson model that maps the JSON keys "cpn" and "cpndesc" to a service code and its description.
 */
package app.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServiceEntry {

  @SerializedName("cpn")
  @Expose
  var serviceCode: String = ""

  @SerializedName("cpndesc")
  @Expose
  var serviceDescription: String = ""

}
