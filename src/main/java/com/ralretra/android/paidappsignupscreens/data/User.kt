/*
 * Mutable holder for a user's email, password and account id.
 */
package com.ralretra.android.paidappsignupscreens.data

class User(var emailID: String, var password: String, var accountId: String)
