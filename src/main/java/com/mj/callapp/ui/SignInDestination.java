/*
 * Lists seven sign-in destinations, each with a fixed lowercase string tag returned by getTag.
 * getEntries exposes all constants, in declaration order, as an EnumEntries list.
 */
package com.mj.callapp.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignInDestination {
    OPEN_LOCATION_SETTINGS("open_location_settings"),
    CREATE_ACCOUNT("create_account"),
    EMAIL_VALIDATION("email_validation"),
    OPEN_PASSWORD("open_password"),
    OPEN_TOS("open_tos"),
    SIGN_IN_FORM("sign_in_form"),
    OPEN_LOCATION_WARNING("open_location_warning");

    @NotNull
    private final String tag;
    /**
     * Built once at class initialisation from values(), so every call to getEntries returns the
     * same list.
     */
    private static final EnumEntries<SignInDestination> entries = EnumEntriesKt.enumEntries(values());

    SignInDestination(String tag) {
        this.tag = tag;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    @NotNull
    public static EnumEntries<SignInDestination> getEntries() {
        return entries;
    }
}
