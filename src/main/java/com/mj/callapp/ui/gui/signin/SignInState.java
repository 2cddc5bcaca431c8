/*
 * States of the sign-in flow, covering form setup, loading, success and several kinds of error. It
 * also covers steps such as number selection, account creation and opening location settings or
 * warnings. getEntries returns the list cached at class load.
 */
package com.mj.callapp.ui.gui.signin;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignInState {
    INIT_FORM,
    LOADING,
    DONE,
    ERROR,
    FINISH,
    ACCOUNT_DISABLED,
    DO_NOTHING,
    PROVISION_ERROR,
    NUM_SELECTION,
    CREATE_ACCOUNT,
    QUERY_PURCHASE_ERROR,
    ACTION,
    OPEN_LOCATION_SETTINGS,
    OPEN_LOCATION_WARNING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SignInState> getEntries() {
        return $ENTRIES;
    }
}
