/*
 * Gson-mapped wrapper for the single string under the capitalised JSON key "Response". The getter
 * and setter pass the raw value through unchanged, and toString shows it for logging.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateAccountEncodedResponseApi {

    @Expose
    @SerializedName("Response")
    @Nullable
    private String response;

    @Nullable
    public final String getResponse() {
        return response;
    }

    public final void setResponse(@Nullable String response) {
        this.response = response;
    }

    @Override
    @NotNull
    public String toString() {
        return "CreateAccountEncodedResponseApi{ response=" + response + " }";
    }
}
