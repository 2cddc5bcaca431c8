/*
 * A sealed choice between a US state and a Canadian province, each with a name.
 */
package com.ralretra.android.paidappsignupscreens.data

sealed class StateOrProvince {
    data class USState(val name: String) : StateOrProvince()
    data class CanadianProvince(val name: String) : StateOrProvince()
}
