/*
 * Six in-app purchase states, INIT, LOADING, DONE, ERROR, FINISH and DO_NOTHING; getEntries lists
 * them in declaration order.
 */
package com.mj.callapp.ui.gui.iap;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IapPurchaseState {
    INIT,
    LOADING,
    DONE,
    ERROR,
    FINISH,
    DO_NOTHING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<IapPurchaseState> getEntries() {
        return $ENTRIES;
    }
}
