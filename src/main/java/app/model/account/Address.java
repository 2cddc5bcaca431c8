/*
 * Holds a postal address as a mutable Gson model. Each of the six string fields is bound to its
 * JSON key by @SerializedName, and @Expose keeps it in serialization when Gson is set to exclude
 * fields without that annotation. A field stays null when its key is absent from the JSON.
 */
package app.model.account;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Address {
    @Expose
    @SerializedName("city")
    @Nullable
    private String city;
    @Expose
    @SerializedName("state")
    @Nullable
    private String state;
    @Expose
    @SerializedName("zip")
    @Nullable
    private String zip;
    @Expose
    @SerializedName("country")
    @Nullable
    private String country;
    @Expose
    @SerializedName("street")
    @Nullable
    private String street;
    /**
     * Second street line, read from the key "street2". Neither the getters nor the setters
     * validate, so null or empty strings pass through unchanged, as for every other field.
     */
    @Expose
    @SerializedName("street2")
    @Nullable
    private String street2;

    @Nullable
    public final String getCity() {
        return this.city;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    @Nullable
    public final String getStreet() {
        return this.street;
    }

    @Nullable
    public final String getStreet2() {
        return this.street2;
    }

    @Nullable
    public final String getZip() {
        return this.zip;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    public final void setState(@Nullable String state) {
        this.state = state;
    }

    public final void setStreet(@Nullable String street) {
        this.street = street;
    }

    public final void setStreet2(@Nullable String street2) {
        this.street2 = street2;
    }

    public final void setZip(@Nullable String zip) {
        this.zip = zip;
    }
}
