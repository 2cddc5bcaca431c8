/*
 * Four purchase modes that cross parcels through PurchaseType$$Parcelable by constant name, so
 * renaming a constant stops an earlier-written parcel from being read; getEntries lists them in
 * declaration order.
 */
package com.ralretra.android.paidappsignupscreens;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public enum PurchaseType {
    NEW_PURCHASE,
    TRANSITION,
    NUMBER_SELECTION,
    RE_PURCHASE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PurchaseType> getEntries() {
        return $ENTRIES;
    }

}
