/*
 * Six screen identifiers, from subscription selection through three number-selection screens to
 * pre-purchase confirmation and a demoted-subscriptions popup; getEntries returns them in
 * declaration order as a list built once.
 */
package com.ralretra.android.paidappsignupscreens;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionScreen {
    SubscriptionSelection,
    PremiumNumberSelection,
    CanadianNumberSelection,
    StandardNumberSelection,
    PrePurchaseConfirmation,
    DemotedSubscriptionsPopup;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SubscriptionScreen> getEntries() {
        return $ENTRIES;
    }


}
