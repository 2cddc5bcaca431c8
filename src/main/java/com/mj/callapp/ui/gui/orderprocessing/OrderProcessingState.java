/*
 * Five order processing states, ORDER_PROCESSING, DONE, OTHER_ERROR, LOADING and LOGGED_OUT, which
 * getEntries returns in declaration order.
 */
package com.mj.callapp.ui.gui.orderprocessing;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderProcessingState {
    ORDER_PROCESSING,
    DONE,
    OTHER_ERROR,
    LOADING,
    LOGGED_OUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OrderProcessingState> getEntries() {
        return $ENTRIES;
    }
}
