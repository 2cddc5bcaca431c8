/*
 * The states a subscription selection flow can be in, from form setup through loading and results
 * to navigation targets.
 */
package com.mj.callapp.ui.gui.selectsubscription;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionSelectionState {
    INIT_FORM,
    SELECTED,
    LOADING,
    DONE,
    DO_NOTHING,
    ERROR,
    FINISH,
    NAVIGATE_TO_SIGNIN,
    NAVIGATE_TO_INIT;

    /**
     * Built once from values(), so each getEntries call returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SubscriptionSelectionState> getEntries() {
        return $ENTRIES;
    }
}
