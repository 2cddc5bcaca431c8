/*
 * States of the sign-up flow. They run from the initial form through the email validation,
 * password and OPEN_TOS steps to done, error, back-stack pop and location prompts.
 */
package com.mj.callapp.ui.gui.signup;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignUpState {
    INIT_FORM,
    OPEN_EMAIL_VALIDATION,

    OPEN_PASSWORD,

    OPEN_TOS,
    DONE,
    POP_BACKSTACK,
    LOADING,
    ERROR,
    FINISH,
    OPEN_LOCATION_SETTINGS,
    DO_NOTHING,
    OPEN_LOCATION_WARNING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SignUpState> getEntries() {
        return $ENTRIES;
    }
}
