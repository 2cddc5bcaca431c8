/*
 * Enum with three states in the order INIT, LOADING, DONE. getEntries returns a list built once
 * from values().
 */
package com.mj.callapp.ui.gui.agreement;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AgreementState {
    INIT,
    LOADING,
    DONE;

    private static final EnumEntries<AgreementState> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AgreementState> getEntries() {
        return entries;
    }
}
