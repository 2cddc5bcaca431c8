/*
 * Carries a page number, state and block for a Gson-serialized request, each under a key equal to
 * its property name. All three are non-null, and the class adds only accessors and a text form.
 */
package app.network.request

import com.google.gson.annotations.SerializedName

class CustomNumbersRequestBody(
    @SerializedName("pageNumber")
    private var pageNumber: Int,

    @SerializedName("state")
    private var state: String,

    @SerializedName("block")
    private var block: String
) {

    fun getBlock(): String {
        return block
    }

    fun getPageNumber(): Int {
        return pageNumber
    }

    fun getState(): String {
        return state
    }

    fun setBlock(block: String) {
        this.block = block
    }

    /**
     * Any Int is accepted; no range is checked here, so zero or negative pages pass straight into
     * the request.
     */
    fun setPageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }

    fun setState(state: String) {
        this.state = state
    }

    public override fun toString(): String {
        return "CustomNumbersRequestBody(pageNumber= " + pageNumber + ",state=" + state + ", block=" + block
    }
}
