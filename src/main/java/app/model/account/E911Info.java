/*
 * Binds four JSON keys to fields through Gson annotations, and the address object is parsed into a
 * nested Address instance. Plain getters and setters expose the fields without any checks.
 */
package app.model.account;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "e911" entry of a line's info, with a nested Address. Every field may be null
 * when its key is absent.
 */
public final class E911Info {
    @Expose
    @SerializedName("name")
    @Nullable
    private String name;
    @Expose
    @SerializedName("address")
    @Nullable
    private Address address;
    @Expose
    @SerializedName("status")
    @Nullable
    private String status;
    /**
     * The JSON key "updateURL" differs in case from the field name. Renaming the field leaves
     * parsing unchanged, but editing the annotation value changes which key is read.
     */
    @Expose
    @SerializedName("updateURL")
    @Nullable
    private String updateUrl;

    @Nullable
    public final Address getAddress() {
        return this.address;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getUpdateUrl() {
        return this.updateUrl;
    }

    public final void setAddress(@Nullable Address address) {
        this.address = address;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setUpdateUrl(@Nullable String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
