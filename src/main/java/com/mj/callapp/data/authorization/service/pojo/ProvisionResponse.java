/*
 * Carries two nullable parts of a provisioning reply, the URLs object and the Numbers object,
 * which Gson maps from capitalised JSON keys. Either one is null when its key is missing. There is
 * no toString override, so printing it gives Object's default form.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProvisionResponse {
    @Expose()
    @SerializedName("URLs")
    @Nullable
    private TermsLinksApi urls;
    @Expose()
    @SerializedName("Numbers")
    @Nullable
    private Menu411DirectoryApi numbers;

    @Nullable
    public final Menu411DirectoryApi getNumbers() {
        return this.numbers;
    }

    @Nullable
    public final TermsLinksApi getUrls() {
        return this.urls;
    }

    public final void setNumbers(@Nullable Menu411DirectoryApi numbers) {
        this.numbers = numbers;
    }

    public final void setUrls(@Nullable TermsLinksApi urls) {
        this.urls = urls;
    }
}
