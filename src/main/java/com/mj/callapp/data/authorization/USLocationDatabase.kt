package com.mj.callapp.data.authorization

import com.ralretra.android.paidappsignupscreens.data.Prefix

/**
 * Location data made of state keys and area code prefixes, empty by default.
 */
data class USLocationDatabase(
    val stateKeyMap: Map<String, String> = HashMap(),
    val areaPrefixMap: HashMap<String, List<Prefix>> = HashMap(),
) : AreaCodePrefixSource {
    /**
     * Returns the held map itself, so changes made by callers show up in this object.
     */
    override fun getAreaCodePrefixes(): HashMap<String, List<Prefix>> = areaPrefixMap

    override fun getExtraParams(): Map<String, String> = stateKeyMap
}
