/*
 * Email and password pair serialised to JSON under the keys "email" and "password". The
 * constructor sets both fields, and the setters can replace them later.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.SerializedName;

public class CredentialsInput {
    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public CredentialsInput(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Prints the email but a fixed '***' in place of the password, so logging this object keeps
     * the password text out of the output.
     */
    @Override
    public String toString() {
        return "CredentialsInput{" +
                "email='" + email + '\'' +
                ", password='***'" +
                '}';
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
