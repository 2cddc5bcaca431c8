/*
 * Dialer provider kinds, each tied to a string code that getValue returns: NATIVE is "1",
 * MJ_SERVICE "2", DISABLED "3" and UN_SET "-1". getEntries returns all four in declaration order.
 */
package com.mj.callapp.ui.gui.dialer;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DialerProviderType {
    NATIVE("1"),
    MJ_SERVICE("2"),
    DISABLED("3"),
    UN_SET("-1");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    DialerProviderType(String str) {
        this.value = str;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<DialerProviderType> getEntries() {
        return $ENTRIES;
    }
}
