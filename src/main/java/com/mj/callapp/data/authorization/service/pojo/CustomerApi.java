/*
 * Gson-mapped account record: account id, subscription status and days, balance, nested
 * subscription and number info, and display and outbound flags. Each value is nullable and is
 * returned unchanged by its getter. JSON keys mix their casing ("accountID",
 * "ProfileReactivateTimeout", "subDaysRemaining"), and Gson matches them exactly, so each
 * SerializedName must copy the server's spelling letter for letter. toString lists every field for
 * logging.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomerApi {

    /**
     * Boxed Integer that stays null when the key is absent. Unboxing getAccountId() into an int
     * without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("accountID")
    @Nullable
    private Integer accountId;

    /**
     * Boxed Long, so values beyond the int range fit. It is null when the key is absent.
     */
    @Expose
    @SerializedName("ProfileReactivateTimeout")
    @Nullable
    private Long profileReactivateTimeout;

    @Expose
    @SerializedName("subDaysRemaining")
    @Nullable
    private Integer subDaysRemaining;

    /**
     * Starts at false. Gson builds this class through its implicit no-arg constructor, so a
     * missing key keeps false. An explicit JSON null still overwrites the field with null, so
     * getIsSubExpiring() can return null.
     */
    @Expose
    @SerializedName("isSubExpiring")
    @Nullable
    private Boolean isSubExpiring = false;

    @Expose
    @SerializedName("subValidityPeriod")
    @Nullable
    private String subValidityPeriod;

    /**
     * Same default rule as isSubExpiring: a missing key gives false, and a JSON null gives null.
     */
    @Expose
    @SerializedName("isSubExpired")
    @Nullable
    private Boolean isSubExpired = false;

    /**
     * Double with no numeric default. A missing key leaves null rather than 0.0, so callers can
     * tell an absent balance from a zero one.
     */
    @Expose
    @SerializedName("ippBalance")
    @Nullable
    private Double ippBalance;

    /**
     * Nested section parsed by its own Gson mapping. It is null when the key is absent, so callers
     * must check it before reading inside it.
     */
    @Expose
    @SerializedName("AllSubscriptionsInfo")
    @Nullable
    private AllSubscriptionsInfoApi allSubscriptionsInfo;

    /**
     * Same rule as allSubscriptionsInfo: the value is null when "AllNumbersInfo" is missing.
     */
    @Expose
    @SerializedName("AllNumbersInfo")
    @Nullable
    private AllNumbersInfoApi allNumbersInfo;

    /**
     * Same default rule as isSubExpiring. ProvisionResponseApi also reads a top-level
     * "DisplaySubsInfo" key into a primitive boolean, and the two values are separate.
     */
    @Expose
    @SerializedName("DisplaySubsInfo")
    @Nullable
    private Boolean displaySubsInfo = false;

    /**
     * Same default rule as isSubExpiring: a missing key gives false, and a JSON null gives null.
     */
    @Expose
    @SerializedName("IsOutboundEnabled")
    @Nullable
    private Boolean isOutboundEnabled = false;

    @Nullable
    public final Integer getAccountId() {
        return accountId;
    }

    public final void setAccountId(@Nullable Integer accountId) {
        this.accountId = accountId;
    }

    @Nullable
    public final AllNumbersInfoApi getAllNumbersInfo() {
        return allNumbersInfo;
    }

    public final void setAllNumbersInfo(@Nullable AllNumbersInfoApi allNumbersInfo) {
        this.allNumbersInfo = allNumbersInfo;
    }

    @Nullable
    public final AllSubscriptionsInfoApi getAllSubscriptionsInfo() {
        return allSubscriptionsInfo;
    }

    public final void setAllSubscriptionsInfo(@Nullable AllSubscriptionsInfoApi allSubscriptionsInfo) {
        this.allSubscriptionsInfo = allSubscriptionsInfo;
    }

    @Nullable
    public final Boolean getDisplaySubsInfo() {
        return displaySubsInfo;
    }

    public final void setDisplaySubsInfo(@Nullable Boolean displaySubsInfo) {
        this.displaySubsInfo = displaySubsInfo;
    }

    @Nullable
    public final Double getIppBalance() {
        return ippBalance;
    }

    public final void setIppBalance(@Nullable Double ippBalance) {
        this.ippBalance = ippBalance;
    }

    @Nullable
    public final Boolean getIsOutboundEnabled() {
        return isOutboundEnabled;
    }

    public final void setIsOutboundEnabled(@Nullable Boolean isOutboundEnabled) {
        this.isOutboundEnabled = isOutboundEnabled;
    }

    @Nullable
    public final Long getProfileReactivateTimeout() {
        return profileReactivateTimeout;
    }

    public final void setProfileReactivateTimeout(@Nullable Long profileReactivateTimeout) {
        this.profileReactivateTimeout = profileReactivateTimeout;
    }

    @Nullable
    public final Integer getSubDaysRemaining() {
        return subDaysRemaining;
    }

    public final void setSubDaysRemaining(@Nullable Integer subDaysRemaining) {
        this.subDaysRemaining = subDaysRemaining;
    }

    @Nullable
    public final Boolean getIsSubExpired() {
        return isSubExpired;
    }

    public final void setIsSubExpired(@Nullable Boolean isSubExpired) {
        this.isSubExpired = isSubExpired;
    }

    @Nullable
    public final Boolean getIsSubExpiring() {
        return isSubExpiring;
    }

    public final void setIsSubExpiring(@Nullable Boolean isSubExpiring) {
        this.isSubExpiring = isSubExpiring;
    }

    @Nullable
    public final String getSubValidityPeriod() {
        return subValidityPeriod;
    }

    public final void setSubValidityPeriod(@Nullable String subValidityPeriod) {
        this.subValidityPeriod = subValidityPeriod;
    }

    @Override
    @NotNull
    public String toString() {
        // Nested sections appear through their own toString output, and any null field prints as
        // "null".
        return "CustomerApi(accountID=" + accountId + ", profileReactivateTimeout=" + profileReactivateTimeout + ", subDaysRemaining=" + subDaysRemaining + ", isSubExpiring=" + isSubExpiring + ", isSubExpired=" + isSubExpired + ",subValidityPeriod=" + subValidityPeriod + ", ippBalance=" + ippBalance + ", displaySubsInfo=" + displaySubsInfo + ", allSubscriptionsInfo=" + allSubscriptionsInfo + ", allNumbersInfo=" + allNumbersInfo + ", isOutboundEnabled=" + isOutboundEnabled + ")";
    }
}
