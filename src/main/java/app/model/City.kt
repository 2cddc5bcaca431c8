/*
 * One selectable city with its code, display name and block, each null until set.
 */
package app.model

class City {
    var cityCode: String? = null
    var displayCity: String? = null
    var block: String? = null

    override fun toString(): String = "City(cityCode=$cityCode, displayCity=$displayCity, block=$block)"
}
