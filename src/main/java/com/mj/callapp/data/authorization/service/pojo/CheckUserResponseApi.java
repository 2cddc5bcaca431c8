/*
 * Holds the answer to a user check: a geofenced flag, a message, a numeric status and a
 * terms-of-service link. Gson maps these from JSON keys in mixed case.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckUserResponseApi {
    /**
     * geofenced is a primitive boolean, so an absent or null key leaves it false. status is a
     * boxed Integer that stays null in that case, which lets a caller tell a missing status from
     * zero.
     */
    @Expose
    @SerializedName("geofenced")
    private boolean geofenced;
    @Expose
    @SerializedName("message")
    @Nullable
    private String message;
    @Expose
    @SerializedName("status")
    @Nullable
    private Integer status;
    @Expose
    @SerializedName("TermsOfServiceUrl")
    @Nullable
    private String termsOfServiceUrl;

    public final boolean getGeofenced() {
        return this.geofenced;
    }

    public final void setGeofenced(boolean geofenced) {
        this.geofenced = geofenced;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String str) {
        this.message = str;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable Integer num) {
        this.status = num;
    }

    @Nullable
    public final String getTermsOfServiceUrl() {
        return this.termsOfServiceUrl;
    }

    public final void setTermsOfServiceUrl(@Nullable String str) {
        this.termsOfServiceUrl = str;
    }

    @Override
    @NotNull
    public String toString() {
        // The label starts with a lower-case c, unlike the class name. Fields print in the order
        // link, status, flag, message.
        return "checkUserResponseApi {TermsOfServiceUrl= " + this.termsOfServiceUrl + ", status=" + this.status + ", geofenced=" + this.geofenced + ", message=" + this.message + "}";
    }
}
