/*
 * Wraps one nullable encoded payload that Gson reads and writes under the JSON key contacts.
 * toString prints the payload through its own toString, or prints null when it is unset.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class EncodedContactsRequest {
    public final @Nullable EncodedDataRequestApi getContacts() { return this.contacts; }

    public final void setContacts(@Nullable EncodedDataRequestApi value) { this.contacts = value; }

    @SerializedName("contacts")
    @Nullable
    private EncodedDataRequestApi contacts;

    @NotNull
    @Override
    public String toString() {
        return "EncodedContactsRequest(contacts=" + contacts + ")";
    }
}
