/*
 * Wraps the Choices array of a JSON response as a nullable list of SubscriptionChoiceApi entries.
 * It uses the same key as AllNumbersInfoApi but a different element type, and an absent key leaves
 * the list null rather than empty.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AllSubscriptionsInfoApi {
    @Expose
    @SerializedName("Choices")
    @Nullable
    private List<SubscriptionChoiceApi> choices;

    @Nullable
    public final List<SubscriptionChoiceApi> getChoices() {
        return this.choices;
    }

    public final void setChoices(@Nullable List<SubscriptionChoiceApi> list) {
        this.choices = list;
    }

    @Override
    @NotNull
    public String toString() {
        return "AllSubscriptionsInfoApi(choices = " + this.choices + ")";
    }
}
