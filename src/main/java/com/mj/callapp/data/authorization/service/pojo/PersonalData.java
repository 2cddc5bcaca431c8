/*
 * Holds one token string that Gson reads from the JSON key CustomField19. SubscriptionChoiceApi
 * maps the same key to its own token field, and toString here prints the value in full.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersonalData {
    @Expose
    @SerializedName("CustomField19")
    @Nullable
    private String token;

    @Nullable
    public final String getToken() {
        return this.token;
    }

    public final void setToken(@Nullable String str) {
        this.token = str;
    }

    @Override
    @NotNull
    public String toString() {
        return "PersonalData(token=" + this.token + ")";
    }
}
