/*
 * Gson-mapped holder for one nullable string from the JSON key "CustomField11". No other key of
 * this object is mapped, so Gson drops any other fields in the payload while parsing and they
 * cannot be read back here.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomFieldsApi {

    @Expose
    @SerializedName("CustomField11")
    @Nullable
    private String customField11;

    @Nullable
    public final String getCustomField11() {
        return this.customField11;
    }

    public final void setCustomField11(@Nullable String customField11) {
        this.customField11 = customField11;
    }

    @Override
    @NotNull
    public String toString() {
        return "CustomFieldsApi(customField11 = " + this.customField11 + ")";
    }
}
