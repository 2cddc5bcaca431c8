/*
 * Builds the navigation action from the timer screen to the chat list. The action carries a renew
 * flag and a nullable product id. The values live in a map and getArguments copies them into a
 * Bundle under the same string keys the destination reads. equals and hashCode depend on both
 * values and the action id, so two actions built with the same values compare as equal.
 */
package com.mj.callapp.ui.gui.chats;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mj.callapp.AppResources;

import java.util.HashMap;

public class ActionTimerFragmentDirections {
  private ActionTimerFragmentDirections() {
  }

  @NonNull
  public static ActionTimerToChatListAction actionToChatListFragment(boolean renew,
      @Nullable String productId) {
    return new ActionTimerToChatListAction(renew, productId);
  }

  public static class ActionTimerToChatListAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTimerToChatListAction(boolean renew, @Nullable String productId) {
      // Both keys are always put here, so the containsKey checks below are true for every
      // instance. The boolean is boxed into the map.
      this.arguments.put("renew", renew);
      this.arguments.put("productId", productId);
    }

    @NonNull
    public ActionTimerToChatListAction setRenew(boolean renew) {
      this.arguments.put("renew", renew);
      return this;
    }

    @NonNull
    public ActionTimerToChatListAction setProductId(@Nullable String productId) {
      // This mutates this action in place and returns it for chaining.
      this.arguments.put("productId", productId);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("renew")) {
        // The cast unboxes the Boolean that put stored.
        boolean renew = (boolean) this.arguments.get("renew");
        __result.putBoolean("renew", renew);
      }
      if (arguments.containsKey("productId")) {
        String productId = (String) this.arguments.get("productId");
        // putString accepts null, so a null productId still arrives as a present key with a null
        // value.
        __result.putString("productId", productId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResources.ViewIds.action_timerFragment_to_chatListFragment;
    }

    public boolean getRenew() {
      return (boolean) this.arguments.get("renew");
    }

    @Nullable
    public String getProductId() {
      return (String) this.arguments.get("productId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTimerToChatListAction that = (ActionTimerToChatListAction) object;
      if (arguments.containsKey("renew") != that.arguments.containsKey("renew")) {
        return false;
      }
      if (getRenew() != that.getRenew()) {
        return false;
      }
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      // This compares in a null-safe way: two null ids are equal, and a null id never equals a
      // non-null one.
      if (getProductId() != null ? !getProductId().equals(that.getProductId()) : that.getProductId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with renew=true and productId null, the result is ((31+1)*31+0)*31 = 30752, then
      // 30752 plus the action id.
      result = 31 * result + (getRenew() ? 1 : 0);
      result = 31 * result + (getProductId() != null ? getProductId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTimerToChatListAction(actionId=" + getActionId() + "){" +
          "renew=" + getRenew() +
          ", productId=" + getProductId() +
          "}";
    }
  }
}
