/*
 * Four form submission states, FORM, SENDING, ERROR and DONE, which getEntries exposes in
 * declaration order.
 */
package com.mj.callapp.ui.gui.main;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FormSubmissionState {
    FORM,
    SENDING,
    ERROR,
    DONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FormSubmissionState> getEntries() {
        return $ENTRIES;
    }
}
