/*
 * Gson holder for one nullable phone number string. The JSON key "phone-number" contains a hyphen
 * that no Java field name can hold, so the SerializedName annotation alone links that key to the
 * phoneNumber field.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReserveNumberResponseApi {

    @Expose
    @SerializedName("phone-number")
    @Nullable
    private String phoneNumber;

    @Nullable
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    @NotNull
    public String toString() {
        return "ReserveNumberResponseApi phoneNumber=" + this.phoneNumber;
    }
}
