/*
 * Wraps the Choices array of a JSON response as a nullable list of PremiumChoice entries. When the
 * key is absent the list is null, not empty, so callers must check it before iterating.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AllNumbersInfoApi {
    @Expose
    @SerializedName("Choices")
    @Nullable
    private List<PremiumChoice> choices;

    @Nullable
    public final List<PremiumChoice> getChoices() {
        return this.choices;
    }

    public final void setChoices(@Nullable List<PremiumChoice> list) {
        this.choices = list;
    }

    @Override
    @NotNull
    public String toString() {
        return "AllNumbersInfoApi(choices = " + this.choices + ")";
    }
}
