/*
 * Lists three authorization error kinds, each tied to an int code that getValue returns.
 */
package com.mj.callapp.data.authorization;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Authorization error types.
 */
public enum AuthorizationErrorType {
    /**
     * Codes run from 1 to 3 in declaration order, so MISSING_TOKEN gives 2 while its ordinal()
     * gives 1. Persist or compare getValue, not the ordinal.
     */
    MISSING_CREDENTIALS(1),
    MISSING_TOKEN(2),
    MISSING_IDENTITY(3);

    private static final EnumEntries<AuthorizationErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    AuthorizationErrorType(int value) { this.value = value; }

    private final int value;
    public final int getValue() { return value; }

    @NotNull
    public static EnumEntries<AuthorizationErrorType> getEntries() { return $ENTRIES; }
}
