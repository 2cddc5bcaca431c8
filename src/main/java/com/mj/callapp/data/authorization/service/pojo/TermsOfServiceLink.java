/*
 * Holds a nullable type and URL for a terms link, which Gson maps from the lower-case keys type
 * and url. It has plain getters and setters and no toString override, so printing it shows
 * Object's default form.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TermsOfServiceLink {
    @Expose()
    @SerializedName("type")
    @Nullable
    private String type;
    @Expose()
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
