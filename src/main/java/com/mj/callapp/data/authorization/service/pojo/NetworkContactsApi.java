/*
 * Holds settings for a contacts sync service: a password string and four integer timeouts, for
 * upload delay, upload retry, longest upload and longest download. Every value is a nullable box,
 * so an absent JSON key gives null rather than a zero timeout. All five keys also appear in
 * NetworkServerConfigApi, which adds server URL fields on top of them.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkContactsApi {
    /**
     * The timeouts carry no unit in this class. Whatever unit the JSON uses is passed through
     * unchanged.
     */
    @Expose
    @SerializedName("MaxDownloadTimeout")
    @Nullable
    private Integer maxDownloadTimeout;
    @Expose
    @SerializedName("MaxUploadTimeout")
    @Nullable
    private Integer maxUploadTimeout;
    @Expose
    @SerializedName("NetworkContactsPassword")
    @Nullable
    private String networkContactsPassword;
    @Expose
    @SerializedName("UploadDelayTimeout")
    @Nullable
    private Integer uploadDelayTimeout;
    @Expose
    @SerializedName("UploadRetryTimeout")
    @Nullable
    private Integer uploadRetryTimeout;

    @Nullable
    public final String getNetworkContactsPassword() {
        return this.networkContactsPassword;
    }

    public final void setNetworkContactsPassword(@Nullable String str) {
        this.networkContactsPassword = str;
    }

    @Nullable
    public final Integer getUploadDelayTimeout() {
        return this.uploadDelayTimeout;
    }

    public final void setUploadDelayTimeout(@Nullable Integer num) {
        this.uploadDelayTimeout = num;
    }

    @Nullable
    public final Integer getUploadRetryTimeout() {
        return this.uploadRetryTimeout;
    }

    public final void setUploadRetryTimeout(@Nullable Integer num) {
        this.uploadRetryTimeout = num;
    }

    @Nullable
    public final Integer getMaxUploadTimeout() {
        return this.maxUploadTimeout;
    }

    public final void setMaxUploadTimeout(@Nullable Integer num) {
        this.maxUploadTimeout = num;
    }

    @Nullable
    public final Integer getMaxDownloadTimeout() {
        return this.maxDownloadTimeout;
    }

    public final void setMaxDownloadTimeout(@Nullable Integer num) {
        this.maxDownloadTimeout = num;
    }

    @Override
    @NotNull
    public String toString() {
        // The printed label is NetworkContacts2Api. Fields appear in the order password, delay,
        // retry, max upload, max download, which differs from the order in which they are
        // declared.
        return "NetworkContacts2Api(networkContactsPassword=" + this.networkContactsPassword + ", uploadDelayTimeout=" + this.uploadDelayTimeout + ", uploadRetryTimeout=" + this.uploadRetryTimeout + ", maxUploadTimeout=" + this.maxUploadTimeout + ", maxDownloadTimeout=" + this.maxDownloadTimeout + ")";
    }
}
