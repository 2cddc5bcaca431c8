/*
 * Lists six network kinds, WIFI through NA, plus a cached read-only list of them in declaration
 * order.
 */
package com.mj.callapp;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
    WIFI,
    CELLULAR,
    ETHERNET,
    BLUETOOTH,
    VPN,
    NA;

    private static final EnumEntries<NetworkType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NetworkType> getEntries() {
        return $ENTRIES;
    }
}
