/*
 * Names three actions for the trouble report screen and exposes them as a Kotlin EnumEntries list,
 * so Java and Kotlin callers can iterate the constants the same way.
 */
package com.mj.callapp.ui.gui.troublereport;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TroubleReportAction {
    ENABLE_REPORT_BUTTON,
    DISABLE_REPORT_BUTTON,
    ADD_PROMPT_AND_DESCRIPTION;

    /**
     * Built once at class initialization from values(), so getEntries returns one shared list in
     * declaration order.
     */
    private static final EnumEntries<TroubleReportAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TroubleReportAction> getEntries() {
        return $ENTRIES;
    }
}
