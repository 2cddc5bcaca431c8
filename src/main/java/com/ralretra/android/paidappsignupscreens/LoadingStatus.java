/*
 * Three-step loading state in declaration order Uninitialised, Loading, Loaded; getEntries returns
 * the constants as an EnumEntries list built once when the class initialises.
 */
package com.ralretra.android.paidappsignupscreens;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadingStatus {
    Uninitialised,
    Loading,
    Loaded;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoadingStatus> getEntries() {
        return $ENTRIES;
    }
}
