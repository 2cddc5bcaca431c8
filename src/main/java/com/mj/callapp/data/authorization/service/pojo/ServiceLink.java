/*
 * Gson-mapped pair of nullable strings from the keys "type" and "url", returned unchanged by the
 * getters. There is no toString override, so logging an instance prints only the class name and
 * hash code.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ServiceLink {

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
