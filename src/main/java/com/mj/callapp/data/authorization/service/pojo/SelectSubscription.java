/*
 * Maps a JSON object whose "Choices" array Gson parses into SubscriptionChoiceApi items. The
 * explicit no-argument constructor lets Gson create the object before it fills the fields. choices
 * stays null when the key is missing, so callers must check for null rather than expect an empty
 * list.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectSubscription {
    @Expose
    @SerializedName("Choices")
    private @Nullable
    List<SubscriptionChoiceApi> choices;

    public SelectSubscription() {
    }

    public final @Nullable
    List<SubscriptionChoiceApi> getChoices() {
        return choices;
    }

    public final void setChoices(@Nullable List<SubscriptionChoiceApi> choices) {
        this.choices = choices;
    }

    @NotNull
    @Override
    public String toString() {
        return "SelectSubscription(choices=" + choices + ")";
    }
}
