/*
 * Holds the five text strings shown together in an info pop-up.
 */
package com.ralretra.android.paidappsignupscreens.data

import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Parceler rebuilds instances through the annotated constructor, passing all five strings.
 */
@Parcel(Parcel.Serialization.BEAN)
data class InfoPopUpDisplayInfo @ParcelConstructor constructor(
    val title: String,
    val body: String,
    val caution: String,
    val warning: String,
    val signUpAlert: String
)
