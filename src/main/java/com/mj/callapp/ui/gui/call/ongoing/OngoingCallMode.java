/*
 * Enum with two call modes, DTMF_CALL and NO_DTMF_CALL. getEntries returns a list built once from
 * values().
 */
package com.mj.callapp.ui.gui.call.ongoing;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OngoingCallMode {
    DTMF_CALL,
    NO_DTMF_CALL;

    private static final EnumEntries<OngoingCallMode> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OngoingCallMode> getEntries() {
        return entries;
    }
}
