/*
 * Holds whether number selection is enforced and its action type, and is parcelable through the
 * Parceler wrapper.
 */
package com.ralretra.android.paidappsignupscreens.data

import com.ralretra.android.paidappsignupscreens.ActionType
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class NumberSelectionInfo @ParcelConstructor constructor(
    val enforced: Boolean,
    val actionType: ActionType
)
