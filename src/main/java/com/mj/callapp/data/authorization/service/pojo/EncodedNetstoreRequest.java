/*
 * Wraps one nullable encoded request payload under the JSON key calls. toString embeds the
 * payload's own text, or null when nothing has been set.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class EncodedNetstoreRequest {
    public final @Nullable EncodedDataRequestApi getCalls() { return this.calls; }

    public final void setCalls(@Nullable EncodedDataRequestApi value) { this.calls = value; }

    @SerializedName("calls")
    @Nullable
    private EncodedDataRequestApi calls;

    @NotNull
    @Override
    public String toString() {
        return "EncodedNetstoreRequest(calls=" + calls + ")";
    }
}
