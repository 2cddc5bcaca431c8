/*
 * Outcomes of a payment update: an initial state, two finish variants, a provisioning error and
 * two update errors, one tied to sending logs.
 */
package com.mj.callapp.ui.gui.signup;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentUpdateState {
    INIT,
    PROVISION_ERROR,
    FINISH_ACT,
    FINISH,
    UPDATE_PAYMENT_ERROR,
    UPDATE_PAYMENT_SEND_LOGS_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentUpdateState> getEntries() {
        return $ENTRIES;
    }
}
