/*
 * Holds one nullable encoded response payload that Gson maps from the JSON key calls. toString
 * shows that payload's own text, or null if it is absent.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class EncodedNetstoreResponse {
    public final @Nullable EncodedDataResponse getCalls() { return this.calls; }

    public final void setCalls(@Nullable EncodedDataResponse value) { this.calls = value; }

    @SerializedName("calls")
    @Nullable
    private EncodedDataResponse calls;

    @NotNull
    @Override
    public String toString() {
        return "EncodedNetstoreResponse(calls=" + calls + ")";
    }
}
