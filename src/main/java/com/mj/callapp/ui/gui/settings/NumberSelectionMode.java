/*
 * Two number-selection modes, each carrying a one-letter string code, N or S, read through
 * getValue. getEntries returns the immutable entry list built once from values().
 */
package com.mj.callapp.ui.gui.settings;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NumberSelectionMode {
    NUMBER_SELECTION ("N"),
    SUBSCRIPTION ("S");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant at construction and returned unchanged by getValue.
     */
    @NotNull
    private final String value;

    NumberSelectionMode(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<NumberSelectionMode> getEntries() {
        return $ENTRIES;
    }
}
