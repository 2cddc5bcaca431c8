/*
 * Maps a JSON object whose "Choices" array Gson turns into a list of PremiumChoice items. The
 * setter stores the given list itself and the getter returns that same reference, so a change made
 * through either side is seen by the other.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectNumberApi {
    @Expose
    @SerializedName("Choices")
    private @Nullable
    List<PremiumChoice> choices;

    public final @Nullable
    List<PremiumChoice> getChoices() {
        return choices;
    }

    public final void setChoices(@Nullable List<PremiumChoice> list) {
        choices = list;
    }

    @NotNull
    @Override
    public String toString() {
        return "SelectNumberApi(choices = " + choices + ")";
    }
}
