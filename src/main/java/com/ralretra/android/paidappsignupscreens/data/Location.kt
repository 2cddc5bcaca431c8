/*
 * Models a location as either a Canadian or a US variant, each pairing a region enum constant with
 * an area code and a prefix. Shared getters match on the subtype and reduce either variant to
 * plain strings, so callers never branch on the variant themselves. displayText builds a readable
 * label from two of those strings.
 */
package com.ralretra.android.paidappsignupscreens.data

import com.ralretra.android.paidappsignupscreens.data.StateOrProvince.CanadianProvince
import com.ralretra.android.paidappsignupscreens.data.StateOrProvince.USState

sealed class Location {

    enum class Type { Canadian, US }

    data class CanadianLocation(
        val province: CanadianProvince,
        val areaCode: AreaCode,
        val prefix: Prefix
    ) : Location()

    data class USLocation(
        val state: USState,
        val areaCode: AreaCode,
        val prefix: Prefix
    ) : Location()

    /**
     * Only the same variant with matching region, area code and prefix counts as equal, so a
     * Canadian and a US location never compare equal even when their codes match.
     */
    override fun equals(other: Any?): Boolean {
        return when (this) {
            is CanadianLocation -> {
                if (other !is CanadianLocation) return false
                province == other.province && areaCode == other.areaCode && prefix == other.prefix
            }
            is USLocation -> {
                if (other !is USLocation) return false
                state == other.state && areaCode == other.areaCode && prefix == other.prefix
            }
        }
    }

    /**
     * Folds the region name, the prefix value and the area code using the multiply-by-31 scheme.
     */
    override fun hashCode(): Int {
        var result = stateOrProvince.hashCode()
        result = 31 * result + blockCode.hashCode()
        result = 31 * result + areaCodeOrCityName.hashCode()
        return result
    }

    val areaCodeOrCityName: String
        get() = when (this) {
            is CanadianLocation -> areaCode.value
            is USLocation -> areaCode.value
        }

    val stateOrProvince: String
        get() = when (this) {
            is CanadianLocation -> province.name
            is USLocation -> state.name
        }

    val cityCode: String
        get() = when (this) {
            is CanadianLocation -> prefix.code
            is USLocation -> prefix.code
        }

    val cityName: String
        get() = when (this) {
            is CanadianLocation -> prefix.name
            is USLocation -> prefix.name
        }

    val blockCode: String
        get() = when (this) {
            is CanadianLocation -> prefix.value
            is USLocation -> prefix.value
        }

    /**
     * Empty parts are dropped, so a blank city name gives "In " plus the region alone, with no
     * stray comma. A city "Ottawa" with a region constant named ON gives "In Ottawa, ON".
     */
    val displayText: String
        get() = "In " + listOf(
            cityName, stateOrProvince
        ).filter { it.isNotEmpty() }.let {
            // The region part is an enum constant name, which is never empty, so the filtered list
            // always keeps at least one element and reduce cannot throw.
            it.reduce { total, item ->
                "$total, $item"
            }
        }
}
