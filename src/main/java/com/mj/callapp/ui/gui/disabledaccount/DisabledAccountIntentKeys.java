/*
 * Holds EXTRA_CAUSE, the string key for the disabled-account cause intent extra.
 */
package com.mj.callapp.ui.gui.disabledaccount;

import org.jetbrains.annotations.NotNull;

public final class DisabledAccountIntentKeys {

    @NotNull
    public static final String EXTRA_CAUSE = "disabled_account_cause_extra";
}
