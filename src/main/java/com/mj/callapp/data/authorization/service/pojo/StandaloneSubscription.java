/*
 * Describes a subscription offer that Gson maps from capitalised JSON keys, including a nested
 * upgrade offer. Every field is a nullable wrapper or reference, so missing keys stay null instead
 * of taking primitive defaults. The getters and setters pass values through unchanged.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StandaloneSubscription {
    @Expose()
    @SerializedName("IsStandalone")
    @Nullable
    private Boolean isStandalone;
    @Expose()
    @SerializedName("SubscriptionType")
    @Nullable
    private Integer subscriptionType;
    @Expose()
    @SerializedName("DisplayName")
    @Nullable
    private String displayName;
    /**
     * Parsed from a JSON number into a Double; this class has no currency field.
     */
    @Expose()
    @SerializedName("Price")
    @Nullable
    private Double price;
    @Expose()
    @SerializedName("ProductCode")
    @Nullable
    private String productCode;
    @Expose()
    @SerializedName("IsAutoRenewSubscription")
    @Nullable
    private Boolean isAutoRenewSubscription;
    @Expose()
    @SerializedName("UpgradeAvailable")
    @Nullable
    private UpgradeAvailableApi upgradeAvailable;

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * Named without the is prefix that the field has. Unboxing a null result into boolean throws
     * NullPointerException.
     */
    @Nullable
    public final Boolean getAutoRenewSubscription() {
        return this.isAutoRenewSubscription;
    }

    @Nullable
    public final Double getPrice() {
        return this.price;
    }

    @Nullable
    public final String getProductCode() {
        return this.productCode;
    }

    @Nullable
    public final Integer getSubscriptionType() {
        return this.subscriptionType;
    }

    @Nullable
    public final UpgradeAvailableApi getUpgradeAvailable() {
        return this.upgradeAvailable;
    }

    /**
     * The accessor name drops the field's is prefix, so getStandalone and setStandalone pair with
     * isStandalone. A null result means the key was absent.
     */
    @Nullable
    public final Boolean getStandalone() {
        return this.isStandalone;
    }

    public final void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    public final void setAutoRenewSubscription(@Nullable Boolean autoRenewSubscription) {
        this.isAutoRenewSubscription = autoRenewSubscription;
    }

    public final void setPrice(@Nullable Double price) {
        this.price = price;
    }

    public final void setProductCode(@Nullable String productCode) {
        this.productCode = productCode;
    }

    public final void setStandalone(@Nullable Boolean standalone) {
        this.isStandalone = standalone;
    }

    public final void setSubscriptionType(@Nullable Integer subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public final void setUpgradeAvailable(@Nullable UpgradeAvailableApi upgradeAvailable) {
        this.upgradeAvailable = upgradeAvailable;
    }

    @NotNull
    @Override
    public String toString() {
        // Most labels use the field name followed by a space after the equals sign.
        // IsAutoRenewSubscription uses the JSON key with no space, and upgradeAvailable has spaces
        // on both sides. A fresh object prints null for every value.
        return "StandaloneSubscription(isStandalone= " + this.isStandalone + ", subscriptionType= " + this.subscriptionType + ", displayName= " + this.displayName + ", price= " + this.price + ", productCode= " + this.productCode + ", IsAutoRenewSubscription=" + this.isAutoRenewSubscription + ", upgradeAvailable = " + this.upgradeAvailable + ")";
    }
}
