/*
 * Holds one subscription offer's display data as an immutable value. Parceler can pass it between
 * Android components through the annotated constructor.
 */
package com.ralretra.android.paidappsignupscreens.data

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class SubscriptionDisplayInfo @ParcelConstructor constructor(
    val upsell: Boolean,
    val numberSelectionType: List<String>,
    val priority: Int,
    val dealId: String,
    val mjProductCodeId: Int,
    val offerId: String,
    val productId: String,
    val alreadyPurchased: Boolean,
    val id: Int,
    val title: String,
    val price: String,
    val desc: String,
    val location: Location.Type,
    val demoted: Boolean,
    val info: InfoPopUpDisplayInfo,
    val premium: Int,
    val autoSelected: Boolean
)
