/*
 * Holds the same two nullable strings, type and url, under the same JSON keys as
 * TermsOfServiceLink, and adds a readable toString. A missing key leaves its field null.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TermsOfServiceResponse {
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

    @NotNull
    @Override
    public String toString() {
        // The labels are capitalised as Type and URL even though the fields are lower-case; for
        // example, a fresh object prints TermsOfServiceResponse(Type=null, URL=null).
        return "TermsOfServiceResponse(Type=" + this.type + ", URL=" + this.url + ")";
    }
}
