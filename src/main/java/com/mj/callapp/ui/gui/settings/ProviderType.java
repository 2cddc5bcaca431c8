/*
 * Provider choices, each tied to a numeric string code, with UN_SET using -1. getValue returns the
 * code and getEntries the entry list cached at class load.
 */
package com.mj.callapp.ui.gui.settings;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProviderType {
    NATIVE ("1"),
    MJ_SERVICE("2"),
    DISABLED("3"),
    UN_SET("-1");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Held as a String, so any comparison against these codes is a text comparison, not a numeric
     * one.
     */
    @NotNull
    private final String value;

    ProviderType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<ProviderType> getEntries() {
        return $ENTRIES;
    }
}
