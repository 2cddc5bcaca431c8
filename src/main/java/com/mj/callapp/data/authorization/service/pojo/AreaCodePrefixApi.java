/*
 * Pairs an area code with the list of number prefixes that belong to it. Both are nullable and are
 * read from the lower-case JSON keys code and prefix.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AreaCodePrefixApi {
    @Expose
    @SerializedName("code")
    @Nullable
    private String code;
    @Expose
    @SerializedName("prefix")
    @Nullable
    private List<String> prefix;

    @Nullable
    public final String getCode() {
        return this.code;
    }

    public final void setCode(@Nullable String str) {
        this.code = str;
    }

    @Nullable
    public final List<String> getPrefix() {
        return this.prefix;
    }

    public final void setPrefix(@Nullable List<String> list) {
        this.prefix = list;
    }

    @Override
    @NotNull
    public String toString() {
        // Reads both fields into locals before concatenating them. A null list prints as null, and
        // a filled list uses the list's own toString, for example [555, 556].
        String str = this.code;
        List<String> list = this.prefix;
        return "AreaCodePrefixApi{code=" + str + ", prefix=" + list + "}";
    }
}
