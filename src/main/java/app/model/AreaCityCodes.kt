package app.model

/**
 * Areas of one state or province, each with the cities that can be chosen in it.
 */
class AreaCityCodes {
    var areas: List<Area>? = null

    override fun toString(): String = "AreaCityCodes(areas=$areas)"
}
