/*
 * Describes one subscription choice from a Choices list: an identity, a machine name, a validity
 * string, a token, a balance and three flags. Gson fills it from the keys in each annotation.
 * These keys mix snake_case, lower camel and CustomField19, the last being the same key
 * PersonalData uses for its token.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscriptionChoiceApi {
    @Expose
    @SerializedName("identity")
    @Nullable
    private String identity;
    /**
     * isExpired, isSaaReactivatedAtStore and isStandalone are primitive booleans, so an absent key
     * leaves each one false. A caller therefore cannot tell a missing flag from a false one.
     */
    @Expose
    @SerializedName("is_expired")
    private boolean isExpired;
    @Expose
    @SerializedName("is_saa_reactivated_at_store")
    private boolean isSaaReactivatedAtStore;
    @Expose
    @SerializedName("is_standalone")
    private boolean isStandalone;
    /**
     * ippBalance is a boxed Double. Null marks an absent or null balance, while 0.0 means a
     * balance of zero was sent.
     */
    @Expose
    @SerializedName("ippBalance")
    @Nullable
    private Double ippBalance;
    @Expose
    @SerializedName("osmachinename")
    @Nullable
    private String osMachineName;
    @Expose
    @SerializedName("CustomField19")
    @Nullable
    private String token;
    @Expose
    @SerializedName("validity")
    @Nullable
    private String validity;

    @Nullable
    public final String getIdentity() {
        return this.identity;
    }

    public final void setIdentity(@Nullable String str) {
        this.identity = str;
    }

    @Nullable
    public final Double getIppBalance() {
        return this.ippBalance;
    }

    public final void setIppBalance(@Nullable Double ippBalance) {
        this.ippBalance = ippBalance;
    }

    @Nullable
    public final String getOsMachineName() {
        return this.osMachineName;
    }

    public final void setOsMachineName(@Nullable String str) {
        this.osMachineName = str;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    public final void setToken(@Nullable String str) {
        this.token = str;
    }

    @Nullable
    public final String getValidity() {
        return this.validity;
    }

    public final void setValidity(@Nullable String str) {
        this.validity = str;
    }

    /**
     * The boolean getters keep the is prefix while the setters drop it, so isStandalone pairs with
     * setStandalone.
     */
    public final boolean isStandalone() {
        return this.isStandalone;
    }

    public final void setStandalone(boolean standalone) {
        this.isStandalone = standalone;
    }

    public final boolean isSaaReactivatedAtStore() {
        return this.isSaaReactivatedAtStore;
    }

    public final void setSaaReactivatedAtStore(boolean saaReactivatedAtStore) {
        this.isSaaReactivatedAtStore = saaReactivatedAtStore;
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
        // Prints the expired flag first, then the other fields, mostly under lower-case key
        // spellings such as ippbalance and osmachinename. The token value is printed as it is.
        return "Choice(is_expired=" + this.isExpired + ", identity=" + this.identity + ", osmachinename=" + this.osMachineName + ", ippbalance=" + this.ippBalance + ", validity=" + this.validity + ", token=" + this.token + ", isStandAlone=" + this.isStandalone + ", isSAAReactivatedAtStore=" + this.isSaaReactivatedAtStore + ")";
    }
}
