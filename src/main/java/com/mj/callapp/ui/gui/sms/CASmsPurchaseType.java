/*
 * Two SMS purchase kinds, purchase and renew, annotated for Parceler; the generated wrapper writes
 * them by constant name.
 */
package com.mj.callapp.ui.gui.sms;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public enum CASmsPurchaseType {
    CA_SMS_PURCHASE,
    CA_SMS_RENEW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CASmsPurchaseType> getEntries() {
        return $ENTRIES;
    }
}
