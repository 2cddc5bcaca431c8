/*
 * Enumerates two actions, each carrying a fixed int code; getValue returns that code, which
 * differs from the ordinal, e.g. CALL_RESUBSCRIBE_API has value 2 but ordinal 1.
 */
package com.ralretra.android.paidappsignupscreens;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActionType {

    CALL_ASSIGN_NUMBER_API(1),
    CALL_RESUBSCRIBE_API(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ActionType(int i) {
        value = i;
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<ActionType> getEntries() {
        return $ENTRIES;
    }
}
