/*
 * Gson holder for one nullable string under the lowercase key "response". Gson matches keys
 * exactly, so a capitalised "Response" key, as CreateAccountEncodedResponseApi expects, would
 * leave this field null.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReserveNumResponseApi {

    @Expose
    @SerializedName("response")
    @Nullable
    private String response;

    @Nullable
    public final String getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable String response) {
        this.response = response;
    }

    @Override
    @NotNull
    public String toString() {
        return "ReserveNumResponseApi(response=" + this.response + ")";
    }
}
