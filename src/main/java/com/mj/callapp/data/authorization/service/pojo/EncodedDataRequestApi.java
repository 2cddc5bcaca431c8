/*
 * Carries a request body with two JSON keys, "data" as a string and "dataver" as an int, for Gson
 * to serialize.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EncodedDataRequestApi {
    @SerializedName("data")
    private @Nullable
    String data;
    /**
     * This is a primitive int, so it reads 0 until set and is never null. Gson therefore writes it
     * even when no one has set it.
     */
    @SerializedName("dataver")
    private int dataVersion;

    public final @Nullable
    String getData() {
        return data;
    }

    public final int getDataVersion() {
        return dataVersion;
    }

    public final void setData(@Nullable String data) {
        this.data = data;
    }

    public final void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    @NotNull
    @Override
    public String toString() {
        return "EncodedDataRequestApi(data=" + data + ", dataver=" + dataVersion + ")";
    }
}
