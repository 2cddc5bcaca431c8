/*
 * Holds one nullable Integer read from the JSON key Menu411Directory. A missing key leaves it null
 * rather than zero, and logging the object shows Object's default form.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Menu411DirectoryApi {
    @Expose
    @SerializedName("Menu411Directory")
    @Nullable
    private Integer menu411Directory;

    @Nullable
    public final Integer getMenu411Directory() {
        return this.menu411Directory;
    }

    public final void setMenu411Directory(@Nullable Integer num) {
        this.menu411Directory = num;
    }
}
