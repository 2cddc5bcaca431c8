/*
 * Maps one entry of an identities array into connection, provider and user_id strings plus an
 * isSocial flag. Unlike most of its neighbours it is not final and has no nullability annotations.
 * Every field is still a reference type, so each stays null when its key is missing.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Identity {

    @SerializedName("connection")
    @Expose
    private String connection;
    @SerializedName("isSocial")
    @Expose
    private Boolean isSocial;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getConnection() {
        return connection;
    }

    public Boolean getIsSocial() {
        return isSocial;
    }

    public String getProvider() {
        return provider;
    }

    public String getUserId() {
        return userId;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public void setIsSocial(Boolean isSocial) {
        this.isSocial = isSocial;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
