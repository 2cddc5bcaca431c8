/*
 * Maps a JSON object with the keys Address, Status, AccountSiteURL and PhoneNumberCountry onto
 * four nullable fields through Gson. Address becomes a nested AddressApi object. The other three
 * stay plain strings, and each is null when its key is missing.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class E911Api {
    @Expose
    @SerializedName("Address")
    private @Nullable
    AddressApi address;
    @Expose
    @SerializedName("Status")
    private @Nullable
    String status;
    @Expose
    @SerializedName("AccountSiteURL")
    private @Nullable
    String accountSiteUrl;
    @Expose
    @SerializedName("PhoneNumberCountry")
    private @Nullable
    String phoneNumberCountry;

    public final @Nullable
    String getAccountSiteUrl() {
        return accountSiteUrl;
    }

    public final @Nullable
    AddressApi getAddress() {
        return address;
    }

    public final @Nullable
    String getPhoneNumberCountry() {
        return phoneNumberCountry;
    }

    public final @Nullable
    String getStatus() {
        return status;
    }

    public final void setAccountSiteUrl(@Nullable String accountSiteUrl) {
        this.accountSiteUrl = accountSiteUrl;
    }

    public final void setAddress(@Nullable AddressApi address) {
        this.address = address;
    }

    public final void setPhoneNumberCountry(@Nullable String phoneNumberCountry) {
        this.phoneNumberCountry = phoneNumberCountry;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    /**
     * Builds a debug string whose labels mostly follow the JSON keys. The address part relies on
     * AddressApi's own toString.
     */
    @NotNull
    @Override
    public String toString() {
        return "E911Api(address=" + address + ", Status=" + status + ", AccountSiteURL=" + accountSiteUrl + ", PhoneNumberCountry=" + phoneNumberCountry + ")";
    }
}
