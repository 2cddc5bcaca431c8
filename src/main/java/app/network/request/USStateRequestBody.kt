/*
 * Wraps a state string for a Gson-serialized request body, written under the hyphenated key
 * us-state instead of the property name.
 */
package app.network.request

import com.google.gson.annotations.SerializedName

class USStateRequestBody(
    @SerializedName("us-state")
    private var state: String
) {

    fun getState(): String {
        return state
    }

    fun setState(state: String) {
        this.state = state
    }

    public override fun toString(): String {
        return "USStateRequestBody(state=" + state
    }
}
