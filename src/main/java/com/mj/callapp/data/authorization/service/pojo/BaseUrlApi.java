/*
 * Holds a single base URL string read from the JSON key baseURL. It stays null when the key is
 * missing, and logging it shows Object's default form.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class BaseUrlApi {
    @Expose
    @SerializedName("baseURL")
    @Nullable
    private String baseUrl;

    @Nullable
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final void setBaseUrl(@Nullable String str) {
        this.baseUrl = str;
    }
}
