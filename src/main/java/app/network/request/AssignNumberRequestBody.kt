/*
 * Holds the request body for assigning a phone number to a subscription, serialized with Gson
 * under the keys in its SerializedName annotations. Its private properties are reached only
 * through the explicit getters and setters below.
 */
package app.network.request

import com.google.gson.annotations.SerializedName

class AssignNumberRequestBody(
    @SerializedName("phoneNumber")
    private var phoneNumber: String,

    @SerializedName("subscriptionId")
    private var subscriptionId: Int,

    @SerializedName("numberSelectionType")
    private var numberSelectionType: String?
) {

    /**
     * The selection type is the one nullable field here; under Gson's default settings a null
     * value is left out of the JSON rather than written as null.
     */
    fun getNumberSelectionType(): String? {
        return numberSelectionType
    }

    fun getPhoneNumber(): String {
        return phoneNumber
    }

    fun getSubscriptionId(): Int {
        return subscriptionId
    }

    fun setNumberSelectionType(numberSelectionType: String?) {
        this.numberSelectionType = numberSelectionType
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    fun setSubscriptionId(subscriptionId: Int) {
        this.subscriptionId = subscriptionId
    }

    /**
     * A null selection type is rendered as the word null in the returned text.
     */
    public override fun toString(): String {
        return "AssignNumberRequestBody(phoneNumber= " + phoneNumber + ",subscriptionId=" + subscriptionId + ", numberSelectionType=" + numberSelectionType
    }


}
