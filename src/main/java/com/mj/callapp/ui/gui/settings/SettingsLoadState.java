/*
 * Three loading phases for settings, INIT, LOADING and DONE, with getEntries returning the list
 * built once from values().
 */
package com.mj.callapp.ui.gui.settings;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsLoadState {
    INIT,
    LOADING,
    DONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SettingsLoadState> getEntries() {
        return $ENTRIES;
    }
}
