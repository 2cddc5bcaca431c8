/*
 * Single-method callback that receives a selected message as a non-null string.
 */
package com.mj.callapp.ui.gui.chats.messages;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface OnMessageSelectedListener {
    void onMessageSelected(@NotNull String message);
}
