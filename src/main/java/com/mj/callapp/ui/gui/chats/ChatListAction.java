/*
 * Enum with two list actions, START_ACTION_MODE and ENTER_ITEM. getEntries returns a list built
 * once from values().
 */
package com.mj.callapp.ui.gui.chats;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatListAction {
    START_ACTION_MODE,
    ENTER_ITEM;

    private static final EnumEntries<ChatListAction> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ChatListAction> getEntries() {
        return entries;
    }
}
