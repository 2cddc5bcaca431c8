/*
 * Groups three strings, one for each level of a location.
 */
package com.ralretra.android.paidappsignupscreens.data

data class LocationUIConfig(
    val stateOrProvince: String, val areaCodeOrCity: String, val cityOrPrefix: String
)
