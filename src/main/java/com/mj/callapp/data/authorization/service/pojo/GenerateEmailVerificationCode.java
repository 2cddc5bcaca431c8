/*
 * Holds the settings for email verification codes, which Gson reads and writes under the key named
 * in each annotation. Every field carries @Expose, so each one is kept even when Gson is set to
 * handle only exposed fields. The getters and setters just read and write the fields.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class GenerateEmailVerificationCode {
    /**
     * A value in seconds. It has no initializer, so a reply without this key leaves it at 0.
     */
    @Expose
    @SerializedName("validityInSeconds")
    private int validityInSeconds;
    @Expose
    @SerializedName("waitBeforeRetryInSeconds")
    private int waitBeforeRetryInSeconds;
    @Expose
    @SerializedName("maxRetriesPerEmail")
    private int maxRetriesPerEmail;
    @Expose
    @SerializedName("maxEmails")
    private int maxEmails;
    @Expose
    @SerializedName("responseType")
    private int responseType;
    /**
     * Starts as true. Gson can build this class through its implicit no-argument constructor, so a
     * reply that lacks this key still reads as enabled.
     */
    @Expose
    @SerializedName("verificationEnabled")
    private boolean verificationEnabled = true;

    public final int getMaxEmails() {
        return this.maxEmails;
    }

    public final int getMaxRetriesPerEmail() {
        return this.maxRetriesPerEmail;
    }

    public final int getResponseType() {
        return this.responseType;
    }

    public final int getValidityInSeconds() {
        return this.validityInSeconds;
    }

    public final boolean isVerificationEnabled() {
        return this.verificationEnabled;
    }

    public final int getWaitBeforeRetryInSeconds() {
        return this.waitBeforeRetryInSeconds;
    }

    public final void setMaxEmails(int maxEmails) {
        this.maxEmails = maxEmails;
    }

    public final void setMaxRetriesPerEmail(int maxRetriesPerEmail) {
        this.maxRetriesPerEmail = maxRetriesPerEmail;
    }

    public final void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public final void setValidityInSeconds(int validityInSeconds) {
        this.validityInSeconds = validityInSeconds;
    }

    public final void setVerificationEnabled(boolean verificationEnabled) {
        this.verificationEnabled = verificationEnabled;
    }

    public final void setWaitBeforeRetryInSeconds(int waitBeforeRetryInSeconds) {
        this.waitBeforeRetryInSeconds = waitBeforeRetryInSeconds;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints all six fields in declaration order; a fresh object ends with
        // verificationEnabled=true and shows 0 for each int.
        return "GenerateEmailVerificationCode(validityInSeconds=" + this.validityInSeconds + ", waitBeforeRetryInSeconds=" + this.waitBeforeRetryInSeconds + ", maxRetriesPerEmail=" + this.maxRetriesPerEmail + ", maxEmails=" + this.maxEmails + ", responseType=" + this.responseType + ", verificationEnabled=" + this.verificationEnabled + ")";
    }
}
