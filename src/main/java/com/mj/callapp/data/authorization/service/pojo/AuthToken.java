/*
 * Immutable holder for an ID token, token type, refresh token and creation value, mapped to JSON
 * under snake_case keys. The constructor sets every field and no setters follow, so only
 * reflective parsing can change an instance.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @SerializedName("id_token")
    private String idToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("created")
    private long created;

    /**
     * The createdAt argument is stored under the JSON key "created", so serialised output never
     * has a createdAt key.
     */
    public AuthToken(String idToken, String tokenType, String refreshToken, long createdAt) {
        this.idToken = idToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.created = createdAt;
    }

    public long getCreated(){
        return created;
    }

    @androidx.annotation.Nullable
    public String getIdToken() {
        return idToken;
    }

    @androidx.annotation.Nullable
    public String getRefreshToken() {
        return refreshToken;
    }

    @androidx.annotation.Nullable
    public String getTokenType() {
        return tokenType;
    }
}
