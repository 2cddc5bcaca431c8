/*
 * Wraps a province string for a Gson-serialized request body, written under the hyphenated key
 * ca-province rather than the property name.
 */
package app.network.request

import com.google.gson.annotations.SerializedName

class CAProvinceRequestBody(
    @SerializedName("ca-province")
    private var province: String
) {

    fun getProvince(): String {
        return province
    }

    fun setProvince(province: String) {
        this.province = province
    }

    public override fun toString(): String {
        return "CAProvinceRequestBody(province=" + province
    }
}
