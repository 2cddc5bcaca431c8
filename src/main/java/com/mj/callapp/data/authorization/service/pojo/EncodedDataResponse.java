/*
 * Receives a JSON response with a single "data" string key through Gson. getData returns null when
 * the key is missing or null in the response, and toString prints the raw value.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EncodedDataResponse {
    @SerializedName("data")
    private @Nullable
    String data;

    public final @Nullable
    String getData() {
        return data;
    }

    public final void setData(@Nullable String data) {
        this.data = data;
    }

    @NotNull
    @Override
    public String toString() {
        return "EncodedDataResponse(data=" + data + ")";
    }
}
