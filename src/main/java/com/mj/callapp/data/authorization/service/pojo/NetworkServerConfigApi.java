/*
 * Holds network server configuration: a server URL, a second URL with an integer beside it, a URL
 * key, a password and four integer timeouts. The keys MaxDownloadTimeout, MaxUploadTimeout,
 * NetworkContactsPassword, UploadDelayTimeout and UploadRetryTimeout match those in
 * NetworkContactsApi, so one JSON object can be read into either class. Every field is a nullable
 * box, and Gson leaves any absent key as null.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkServerConfigApi {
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
    /**
     * ServerURL, ServerURLFn1 and ServerURLKey are three separate strings. Nothing here joins them
     * or checks that any of them is present.
     */
    @Expose
    @SerializedName("ServerURL")
    @Nullable
    private String serverUrl;
    @Expose
    @SerializedName("ServerURLFn1")
    @Nullable
    private String serverUrlFn1;
    /**
     * ServerURLFn1FS is an Integer that sits beside the string ServerURLFn1. An absent key gives
     * null, not zero.
     */
    @Expose
    @SerializedName("ServerURLFn1FS")
    @Nullable
    private Integer serverUrlFn1Fs;
    @Expose
    @SerializedName("ServerURLKey")
    @Nullable
    private String serverUrlKey;
    /**
     * As in NetworkContactsApi, the timeout fields carry no unit here and are handed on exactly as
     * received.
     */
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
    public final String getServerUrlKey() {
        return this.serverUrlKey;
    }

    public final void setServerUrlKey(@Nullable String str) {
        this.serverUrlKey = str;
    }

    @Nullable
    public final String getServerUrlFn1() {
        return this.serverUrlFn1;
    }

    public final void setServerUrlFn1(@Nullable String str) {
        this.serverUrlFn1 = str;
    }

    @Nullable
    public final Integer getServerUrlFn1Fs() {
        return this.serverUrlFn1Fs;
    }

    public final void setServerUrlFn1Fs(@Nullable Integer num) {
        this.serverUrlFn1Fs = num;
    }

    @Nullable
    public final String getServerUrl() {
        return this.serverUrl;
    }

    public final void setServerUrl(@Nullable String str) {
        this.serverUrl = str;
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
        // The label reads NetworkCallLogs2 rather than the class name, so search logs under that
        // label. The server fields print with JSON-style spellings such as serverURLFn1FS.
        return "NetworkCallLogs2(networkContactsPassword=" + this.networkContactsPassword + ", serverURLKey=" + this.serverUrlKey + ", serverURLFn1=" + this.serverUrlFn1 + ", serverURLFn1FS=" + this.serverUrlFn1Fs + ", serverURL=" + this.serverUrl + ", uploadDelayTimeout=" + this.uploadDelayTimeout + ", uploadRetryTimeout=" + this.uploadRetryTimeout + ", maxUploadTimeout=" + this.maxUploadTimeout + ", maxDownloadTimeout=" + this.maxDownloadTimeout + ")";
    }
}
