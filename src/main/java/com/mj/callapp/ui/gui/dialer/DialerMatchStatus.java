/*
 * Four dialer match outcomes, MATCHED, NOT_MATCHED, EMERGENCY and DISABLE; getEntries returns them
 * in declaration order as a Kotlin EnumEntries list.
 */
package com.mj.callapp.ui.gui.dialer;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DialerMatchStatus {
    MATCHED,
    NOT_MATCHED,
    EMERGENCY,
    DISABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DialerMatchStatus> getEntries() {
        return $ENTRIES;
    }
}
