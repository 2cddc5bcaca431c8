/*
 * Wraps an area code string so it compares and hashes by value.
 */
package com.ralretra.android.paidappsignupscreens.data

data class AreaCode(val value: String)
