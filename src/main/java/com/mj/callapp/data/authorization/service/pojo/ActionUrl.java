/*
 * Holds one JSON object with a "type" and a "url" string that Gson reads and writes through the
 * @SerializedName keys. Both fields stay null when their key is missing.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ActionUrl {
    @Expose
    @SerializedName("type")
    private @Nullable
    String type;
    @Expose
    @SerializedName("url")
    private @Nullable
    String url;

    public final @Nullable
    String getType() {
        return type;
    }

    public final @Nullable
    String getUrl() {
        return url;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
