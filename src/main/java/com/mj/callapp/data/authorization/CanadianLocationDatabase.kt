/*
 * Holds a state-key map returned as extra parameters and an area-code-to-prefix map, both empty by
 * default.
 */
package com.mj.callapp.data.authorization

import com.ralretra.android.paidappsignupscreens.data.Prefix

data class CanadianLocationDatabase (
    val stateKeyMap: Map<String, String> = HashMap(),
    val areaPrefixMap: HashMap<String, List<Prefix>> = HashMap()
) : AreaCodePrefixSource {

    override fun getExtraParams(): Map<String, String> = stateKeyMap

    override fun getAreaCodePrefixes(): HashMap<String, List<Prefix>> = areaPrefixMap
}
