/*
 * Verification outcomes, each mapped to a digit string from "0" for EMPTY to "3" for IN_VALID. The
 * codes follow declaration order, so each code equals its constant's ordinal as text. getValue
 * returns the code and getEntries the cached entries.
 */
package com.mj.callapp.ui.gui.settings;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VerificationStatus {
    EMPTY("0"),
    VERIFIED("1"),
    UN_VERIFIED("2"),
    IN_VALID("3");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    VerificationStatus(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<VerificationStatus> getEntries() {
        return $ENTRIES;
    }
}
