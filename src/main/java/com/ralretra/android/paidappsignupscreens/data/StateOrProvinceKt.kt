/*
 * Gives either StateOrProvince subtype a shared name. Because the class is sealed, the when needs
 * no else branch.
 */
@file:JvmName("StateOrProvinceKt")

package com.ralretra.android.paidappsignupscreens.data

val StateOrProvince.name: String
    get() = when (this) {
        is StateOrProvince.USState -> this.name
        is StateOrProvince.CanadianProvince -> this.name
    }
