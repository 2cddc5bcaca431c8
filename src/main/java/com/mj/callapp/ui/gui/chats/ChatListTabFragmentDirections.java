/*
 * Supplies the chat list tab's single navigation action: actionToChatList wraps the
 * action_to_chat_list id in an ActionOnlyNavDirections that carries no arguments.
 */
package com.mj.callapp.ui.gui.chats;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mj.callapp.AppResources;

public class ChatListTabFragmentDirections {
    private ChatListTabFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionToChatList() {
        return new ActionOnlyNavDirections(AppResources.ViewIds.action_to_chat_list);
    }
}
