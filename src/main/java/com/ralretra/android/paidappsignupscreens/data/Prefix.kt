/*
 * Splits the prefix value at its first space into a code and a name. With no space in the value,
 * both return the whole string.
 */
package com.ralretra.android.paidappsignupscreens.data

data class Prefix(
    val value: String
) {
    val code: String get() = this.value.split(" ")[0]
    val name: String
        get() {
            val splitPrefixes = this.value.split(" ", limit = 2)
            return splitPrefixes.getOrElse(1) { splitPrefixes[0] }
        }
}
