package app.model

/**
 * Area codes of one state or province, each with the exchange prefixes that can be chosen in it.
 */
class AreaCodePrefixes {
    var areaCodes: List<AreaCodePrefix>? = null

    override fun toString(): String = "AreaCodePrefixes(areaCodes=$areaCodes)"
}
