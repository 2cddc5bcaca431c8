/*
 * Gson holder for one nullable Integer under the key "Enabled", nested in SipApi's
 * "ReprovOnAuthFailure" section. The value is a number rather than a boolean, so callers compare
 * it numerically and must null-check it before unboxing.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReprovOnAuthFailureApi {

    @Expose
    @SerializedName("Enabled")
    @Nullable
    private Integer enabled;

    @Nullable
    public final Integer getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(@Nullable Integer enabled) {
        this.enabled = enabled;
    }

    @Override
    @NotNull
    public String toString() {
        return "ReprovOnAuthFailureApi(enabled=" + this.enabled + ")";
    }
}
