/*
 * One named area and its cities; both fields start null.
 */
package app.model

class Area {
    var area: String? = null
    var cities: List<City>? = null

    override fun toString(): String = "Area(area=$area, cities=$cities)"
}
