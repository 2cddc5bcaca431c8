/*
 * Provides the three navigation actions out of the chat host screen. One is a plain back action
 * with no arguments. Another goes to the chat list and carries renew and a nullable productId. The
 * third goes to the purchase screen and carries waitSeconds. Each action with arguments stores its
 * values in a map, copies them into a Bundle in getArguments, and bases equals and hashCode on
 * those values plus its action id. The keys must match what the destinations read, such as the
 * waitSeconds key that CASmsPurchaseFragmentArgs.fromBundle requires.
 */
package com.mj.callapp.ui.gui.chats;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mj.callapp.AppResources;

import java.util.HashMap;

public class ChatHostFragmentDirections {
  private ChatHostFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBackToChatList() {
    // ActionOnlyNavDirections carries just the action id and supplies no arguments.
    return new ActionOnlyNavDirections(AppResources.ViewIds.action_back_to_chat_list);
  }

  @NonNull
  public static ToChatListFragmentAction actionToChatListFragment(boolean renew,
      @Nullable String productId) {
    return new ToChatListFragmentAction(renew, productId);
  }

  @NonNull
  public static ToCaSMSPurchaseFragmentAction actionToCaSMSPurchaseFragment(long waitSeconds) {
    return new ToCaSMSPurchaseFragmentAction(waitSeconds);
  }

  public static class ToChatListFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToChatListFragmentAction(boolean renew, @Nullable String productId) {
      // Both keys are always present after construction, so every containsKey check in this class
      // is true.
      this.arguments.put("renew", renew);
      this.arguments.put("productId", productId);
    }

    @NonNull
    public ToChatListFragmentAction setRenew(boolean renew) {
      this.arguments.put("renew", renew);
      return this;
    }

    @NonNull
    public ToChatListFragmentAction setProductId(@Nullable String productId) {
      // This mutates the action in place, so any other holder of this instance sees the new id.
      this.arguments.put("productId", productId);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("renew")) {
        boolean renew = (boolean) this.arguments.get("renew");
        __result.putBoolean("renew", renew);
      }
      if (arguments.containsKey("productId")) {
        String productId = (String) this.arguments.get("productId");
        // A null productId is still written as a present key with a null value.
        __result.putString("productId", productId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResources.ViewIds.action_chatHostFragment_to_chatListFragment;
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
      ToChatListFragmentAction that = (ToChatListFragmentAction) object;
      if (arguments.containsKey("renew") != that.arguments.containsKey("renew")) {
        return false;
      }
      // getRenew unboxes the stored Boolean. Both sides always have one here, because the
      // constructor puts it.
      if (getRenew() != that.getRenew()) {
        return false;
      }
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      // This is a null-safe string comparison: two null ids count as equal.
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
      // Example: with renew=false and a non-null id of hash h, the result is ((31+0)*31+h)*31 plus
      // the action id.
      result = 31 * result + (getRenew() ? 1 : 0);
      result = 31 * result + (getProductId() != null ? getProductId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToChatListFragmentAction(actionId=" + getActionId() + "){" +
          "renew=" + getRenew() +
          ", productId=" + getProductId() +
          "}";
    }
  }

  public static class ToCaSMSPurchaseFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToCaSMSPurchaseFragmentAction(long waitSeconds) {
      // The long is boxed as a Long. getArguments writes it with putLong, which is the type
      // fromBundle reads with getLong.
      this.arguments.put("waitSeconds", waitSeconds);
    }

    @NonNull
    public ToCaSMSPurchaseFragmentAction setWaitSeconds(long waitSeconds) {
      // This mutates in place and returns this for chaining.
      this.arguments.put("waitSeconds", waitSeconds);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("waitSeconds")) {
        // The cast unboxes the stored Long.
        long waitSeconds = (long) this.arguments.get("waitSeconds");
        __result.putLong("waitSeconds", waitSeconds);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResources.ViewIds.action_chatHostFragment_to_caSMSPurchaseFragment;
    }

    public long getWaitSeconds() {
      return (long) this.arguments.get("waitSeconds");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToCaSMSPurchaseFragmentAction that = (ToCaSMSPurchaseFragmentAction) object;
      if (arguments.containsKey("waitSeconds") != that.arguments.containsKey("waitSeconds")) {
        return false;
      }
      if (getWaitSeconds() != that.getWaitSeconds()) {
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
      // Example: waitSeconds=30 gives 31+30 = 61, then 61*31 = 1891 plus the action id.
      result = 31 * result + (int) (getWaitSeconds() ^ (getWaitSeconds() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToCaSMSPurchaseFragmentAction(actionId=" + getActionId() + "){" +
          "waitSeconds=" + getWaitSeconds() +
          "}";
    }
  }
}
