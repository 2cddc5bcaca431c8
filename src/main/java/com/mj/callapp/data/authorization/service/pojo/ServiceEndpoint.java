/*
 * Gson-mapped pair of nullable strings from the keys "type" and "url", each null when its key is
 * absent. ServiceLink has the same shape and keys, yet the two are distinct types and neither can
 * be assigned to the other.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ServiceEndpoint {

    @Expose
    @SerializedName("type")
    @Nullable
    private String type;

    @Expose
    @SerializedName("url")
    @Nullable
    private String url;

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
