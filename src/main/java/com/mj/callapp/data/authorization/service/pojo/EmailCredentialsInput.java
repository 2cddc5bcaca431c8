/*
 * Request body carrying one email under the JSON key "email". The constructor sets it, the setter
 * can replace it, and toString prints it unmasked.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.SerializedName;

public class EmailCredentialsInput {
    @SerializedName("email")
    private String email;

    public EmailCredentialsInput(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "CredentialsInput{" +
                "email='" + email + '\'' +
                '}';
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
