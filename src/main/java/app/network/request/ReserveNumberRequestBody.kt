/*
 * Wraps a single number selection type for a Gson-serialized request body.
 */
package app.network.request

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is the capitalized NumberSelectionType, unlike the camel-case key in
 * AssignNumberRequestBody, so the two bodies do not share a field name.
 */
class ReserveNumberRequestBody(
    @SerializedName("NumberSelectionType")
    private var numberSelectionType: String
) {

    fun getNumberSelectionType(): String {
        return numberSelectionType
    }

    fun setNumberSelectionType(numberSelectionType: String) {
        this.numberSelectionType = numberSelectionType
    }

    public override fun toString(): String {
        return "ReserveNumberRequestBody(numberSelectionType= " + numberSelectionType
    }
}
