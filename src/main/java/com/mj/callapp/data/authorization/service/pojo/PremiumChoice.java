/*
 * Describes one entry of a number-choice list: an identity, an expiry string and two flags for
 * premium and expired. Gson reads these from snake_case keys.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PremiumChoice {
    @Expose
    @SerializedName("expiry")
    @Nullable
    private String expiry;
    @Expose
    @SerializedName("identity")
    @Nullable
    private String identity;
    /**
     * The two flags are primitive booleans, so an absent key or a JSON null leaves them false. The
     * expiry stays a raw string, and nothing here compares it with the expired flag.
     */
    @Expose
    @SerializedName("is_expired")
    private boolean isExpired;
    @Expose
    @SerializedName("is_premium")
    private boolean isPremium;

    @Nullable
    public final String getExpiry() {
        return this.expiry;
    }

    public final void setExpiry(@Nullable String str) {
        this.expiry = str;
    }

    @Nullable
    public final String getIdentity() {
        return this.identity;
    }

    public final void setIdentity(@Nullable String str) {
        this.identity = str;
    }

    /**
     * The getter keeps the is prefix of the field while the setter drops it, which gives the pair
     * isPremium and setPremium.
     */
    public final boolean isPremium() {
        return this.isPremium;
    }

    public final void setPremium(boolean premium) {
        this.isPremium = premium;
    }

    public final boolean isExpired() {
        return this.isExpired;
    }

    public final void setExpired(boolean expired) {
        this.isExpired = expired;
    }

    @Override
    @NotNull
    public String toString() {
        return "Choices(identity=" + this.identity + ", is_premium=" + this.isPremium + ", is_expired=" + this.isExpired + ", expiry=" + this.expiry + ")";
    }
}
