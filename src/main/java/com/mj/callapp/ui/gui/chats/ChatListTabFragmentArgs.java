/*
 * Carries the chat list tab's two navigation arguments in one HashMap keyed by their names: a
 * required boolean renew, and a productId string whose key must be present although its value may
 * be null. Instances come only from fromBundle, fromSavedStateHandle or Builder.build, and each of
 * these paths fills both keys or throws, so the typed getters read the map directly. toBundle and
 * toSavedStateHandle write the same keys back, so values survive a round trip through either form.
 */
package com.mj.callapp.ui.gui.chats;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChatListTabFragmentArgs implements NavArgs {
    /**
     * Backing store for both arguments, keyed by the literal names renew and productId, which the
     * Bundle and SavedStateHandle forms also use.
     */
    private final HashMap argumentValues = new HashMap();

    private ChatListTabFragmentArgs() {
    }

    private ChatListTabFragmentArgs(HashMap argumentValues2) {
        this.argumentValues.putAll(argumentValues2);
    }

    @NonNull
    public static ChatListTabFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChatListTabFragmentArgs ChatListTabFragmentArgs = new ChatListTabFragmentArgs();
        bundle.setClassLoader(ChatListTabFragmentArgs.class.getClassLoader());
        // renew is checked before productId, so a bundle missing both reports renew; a present
        // productId key whose string is null is accepted as null.
        if (bundle.containsKey("renew")) {
            boolean z = bundle.getBoolean("renew");
            ChatListTabFragmentArgs.argumentValues.put("renew", Boolean.valueOf(z));
            if (bundle.containsKey("productId")) {
                String string = bundle.getString("productId");
                ChatListTabFragmentArgs.argumentValues.put("productId", string);
                return ChatListTabFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"renew\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public static ChatListTabFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        ChatListTabFragmentArgs ChatListTabFragmentArgs = new ChatListTabFragmentArgs();
        if (savedStateHandle.contains("renew")) {
            // The value is cast and unboxed, so a renew key stored with null throws
            // NullPointerException, and a non-Boolean value throws ClassCastException.
            boolean booleanValue = ((Boolean) savedStateHandle.get("renew")).booleanValue();
            ChatListTabFragmentArgs.argumentValues.put("renew", Boolean.valueOf(booleanValue));
            if (savedStateHandle.contains("productId")) {
                // A productId stored as null stays null, matching the nullable getter.
                String str = (String) savedStateHandle.get("productId");
                ChatListTabFragmentArgs.argumentValues.put("productId", str);
                return ChatListTabFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"renew\" is missing and does not have an android:defaultValue");
    }

    @Nullable
    public String getProductId() {
        return (String) this.argumentValues.get("productId");
    }

    /**
     * Unboxes with no null check, relying on every construction path having stored renew.
     */
    public boolean getRenew() {
        return ((Boolean) this.argumentValues.get("renew")).booleanValue();
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are written; a null productId is still written, as a
        // present key holding null.
        if (this.argumentValues.containsKey("renew")) {
            bundle.putBoolean("renew", ((Boolean) this.argumentValues.get("renew")).booleanValue());
        }
        if (this.argumentValues.containsKey("productId")) {
            bundle.putString("productId", (String) this.argumentValues.get("productId"));
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.argumentValues.containsKey("renew")) {
            savedStateHandle.set("renew", Boolean.valueOf(((Boolean) this.argumentValues.get("renew")).booleanValue()));
        }
        if (this.argumentValues.containsKey("productId")) {
            savedStateHandle.set("productId", (String) this.argumentValues.get("productId"));
        }
        return savedStateHandle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChatListTabFragmentArgs ChatListTabFragmentArgs = (ChatListTabFragmentArgs) object;
        // Two args are equal when they have the same key presence, the same renew and null-safe
        // equal productId values.
        if (this.argumentValues.containsKey("renew") != ChatListTabFragmentArgs.argumentValues.containsKey("renew") || getRenew() != ChatListTabFragmentArgs.getRenew() || this.argumentValues.containsKey("productId") != ChatListTabFragmentArgs.argumentValues.containsKey("productId")) {
            return false;
        }
        return getProductId() == null ? ChatListTabFragmentArgs.getProductId() == null : getProductId().equals(ChatListTabFragmentArgs.getProductId());
    }

    @Override
    public int hashCode() {
        // Seeds with 31 and adds 1 or 0 for renew, then the productId hash; renew true with a null
        // productId gives (31 + 1) * 31 + 0 = 992, and renew false gives 31 * 31 = 961.
        int hashCode = ((31 + (getRenew() ? 1 : 0)) * 31) + (getProductId() != null ? getProductId().hashCode() : 0);
        return hashCode;
    }

    @Override
    public String toString() {
        return "ChatListTabFragmentArgs{renew=" + getRenew() + ", productId=" + getProductId() + "}";
    }

    /**
     * Mutable builder whose map starts with both keys filled, either copied from an existing args
     * object or taken from the two explicit values.
     */
    public static final class Builder {
        private final HashMap values = new HashMap();

        public Builder(@NonNull ChatListTabFragmentArgs ChatListTabFragmentArgs) {
            this.values.putAll(ChatListTabFragmentArgs.argumentValues);
        }

        public Builder(boolean renew, @Nullable String productId) {
            this.values.put("renew", Boolean.valueOf(renew));
            this.values.put("productId", productId);
        }

        @NonNull
        public ChatListTabFragmentArgs build() {
            // The constructor copies the entries with putAll, so setter calls made after build
            // leave an already built args object unchanged.
            return new ChatListTabFragmentArgs(this.values);
        }

        @Nullable
        public String getProductId() {
            return (String) this.values.get("productId");
        }

        public boolean getRenew() {
            return ((Boolean) this.values.get("renew")).booleanValue();
        }

        @NonNull
        public Builder setProductId(@Nullable String productId) {
            this.values.put("productId", productId);
            return this;
        }

        @NonNull
        public Builder setRenew(boolean renew) {
            this.values.put("renew", Boolean.valueOf(renew));
            return this;
        }
    }
}
