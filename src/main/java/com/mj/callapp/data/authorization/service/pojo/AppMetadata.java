/*
 * Carries a few account identifiers and a list of role strings, which Gson maps from lower-camel
 * JSON keys.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike most classes in this package, it is not final and carries no nullability annotations. It
 * does not override toString, so logging it prints Object's default class-and-hash form.
 */
public class AppMetadata {

    @SerializedName("did")
    @Expose
    private String did;

    @SerializedName("mac")
    @Expose
    private String mac;

    @SerializedName("extension")
    @Expose
    private String extension;

    @SerializedName("customerId")
    @Expose
    private String customerId;

    /**
     * Any field whose key is absent stays null, and that includes roles, which is not defaulted to
     * an empty list.
     */
    @SerializedName("roles")
    @Expose
    private List<String> roles;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
