/*
 * Holds one postal address with a contact name as seven nullable strings, which Gson reads from
 * and writes to capitalised JSON keys such as StreetAddress and Zipcode. The class adds nothing
 * beyond getters, setters and a toString for logging.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressApi {
    @Expose
    @SerializedName("City")
    @Nullable
    private String city;
    @Expose
    @SerializedName("Country")
    @Nullable
    private String country;
    @Expose
    @SerializedName("FirstName")
    @Nullable
    private String firstName;
    @Expose
    @SerializedName("LastName")
    @Nullable
    private String lastName;
    @Expose
    @SerializedName("State")
    @Nullable
    private String state;
    @Expose
    @SerializedName("StreetAddress")
    @Nullable
    private String streetAddress;
    @Expose
    @SerializedName("Zipcode")
    @Nullable
    private String zipcode;

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(@Nullable String str) {
        this.firstName = str;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(@Nullable String str) {
        this.lastName = str;
    }

    @Nullable
    public final String getStreetAddress() {
        return this.streetAddress;
    }

    public final void setStreetAddress(@Nullable String str) {
        this.streetAddress = str;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    public final void setCity(@Nullable String str) {
        this.city = str;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    public final void setState(@Nullable String str) {
        this.state = str;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(@Nullable String str) {
        this.country = str;
    }

    @Nullable
    public final String getZipcode() {
        return this.zipcode;
    }

    public final void setZipcode(@Nullable String str) {
        this.zipcode = str;
    }

    @Override
    @NotNull
    public String toString() {
        // Labels each value with its JSON key rather than its Java field name, in a fixed order
        // from first name to zipcode. A null field prints as the text null.
        return "AddressApi(FirstName=" + this.firstName + ", LastName=" + this.lastName + ", StreetAddress=" + this.streetAddress + ", City=" + this.city + ", State=" + this.state + ", Country=" + this.country + ", Zipcode=" + this.zipcode + ")";
    }
}
