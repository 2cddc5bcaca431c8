/*
 * Holds two nullable strings from a reply, an update URL and a required version, which Gson maps
 * from capitalised JSON keys. The getters and setters pass values through unchanged.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SoftwareUpdate {
    @Expose()
    @SerializedName("SoftwareUpdateURL")
    @Nullable
    private String softwareUpdateUrl;
    /**
     * Kept as raw text; nothing in this class parses or compares it.
     */
    @Expose()
    @SerializedName("SoftwareUpdateVersionRequired")
    @Nullable
    private String softwareUpdateVersionRequired;

    @Nullable
    public final String getSoftwareUpdateUrl() {
        return this.softwareUpdateUrl;
    }

    @Nullable
    public final String getSoftwareUpdateVersionRequired() {
        return this.softwareUpdateVersionRequired;
    }

    public final void setSoftwareUpdateUrl(@Nullable String softwareUpdateUrl) {
        this.softwareUpdateUrl = softwareUpdateUrl;
    }

    public final void setSoftwareUpdateVersionRequired(@Nullable String softwareUpdateVersionRequired) {
        this.softwareUpdateVersionRequired = softwareUpdateVersionRequired;
    }

    @NotNull
    @Override
    public String toString() {
        // The first label is softwareUpdateURL, which matches neither the field name nor the JSON
        // key; for example, it prints SoftwareUpdate(softwareUpdateURL=null,
        // softwareUpdateVersionRequired=null) when empty.
        return "SoftwareUpdate(softwareUpdateURL=" + this.softwareUpdateUrl + ", softwareUpdateVersionRequired=" + this.softwareUpdateVersionRequired + ")";
    }
}
