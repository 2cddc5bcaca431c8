/*
 * Supplies two navigation actions that carry only an action id and no arguments. Each call returns
 * a new ActionOnlyNavDirections for its id.
 */
package com.mj.callapp.ui.gui.chats;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mj.callapp.AppResources;

public class ChatNavigationDirections {
  private ChatNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionToChatOverview() {
    return new ActionOnlyNavDirections(AppResources.ViewIds.action_to_chat_overview);
  }

  @NonNull
  public static NavDirections actionToChatDetails() {
    return new ActionOnlyNavDirections(AppResources.ViewIds.action_to_chat_details);
  }
}
