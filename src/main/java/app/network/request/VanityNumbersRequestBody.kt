/*
 * Carries a paged search request for Gson serialization: a non-null page number and search string,
 * plus optional state, area and city filters. Each field goes out under a key equal to its
 * property name.
 */
package app.network.request

import com.google.gson.annotations.SerializedName

class VanityNumbersRequestBody(
    @SerializedName("pageNumber")
    private var pageNumber: Int,

    @SerializedName("searchString")
    private var searchString: String,

    @SerializedName("state")
    private var state: String?,

    @SerializedName("area")
    private var area: String?,

    @SerializedName("city")
    private var city: String?
) {

    /**
     * State, area and city are nullable; under Gson's default settings a null filter is left out
     * of the JSON instead of being sent as null.
     */
    fun getArea(): String? {
        return area
    }

    fun getCity(): String? {
        return city
    }

    fun getPageNumber(): Int {
        return pageNumber
    }

    fun getSearchString(): String {
        return searchString
    }

    fun getState(): String? {
        return state
    }

    fun setArea(area: String?) {
        this.area = area
    }

    fun setCity(city: String?) {
        this.city = city
    }

    fun setPageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }

    fun setSearchString(searchString: String) {
        this.searchString = searchString
    }

    fun setState(state: String?) {
        this.state = state
    }

    /**
     * The search string is left out of this text, and any null filter appears as the word null.
     */
    public override fun toString(): String {
        return "VanityNumbersRequestBody(pageNumber= " + pageNumber + ",state=" + state + ", area=" + area + ",city=" + city
    }

}
