/*
 * Wraps a phone number string as a value that is compared by its content.
 */
package com.ralretra.android.paidappsignupscreens.data

data class Phone(val number: String)
