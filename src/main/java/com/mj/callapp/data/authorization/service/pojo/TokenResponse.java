/*
 * Holds a token reply with its type, id token, created and updated values and expiry. Gson or the
 * five-argument constructor fills it, and it exposes getters only.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("id_token")
    private String idToken;

    /**
     * created and updated are primitive longs, so a missing key gives 0. expiresIn is a Long and
     * gives null.
     */
    @SerializedName("created")
    private long created;

    @SerializedName("updated")
    private long updated;

    @SerializedName("expires_in")
    private Long expiresIn;

    /**
     * Takes expiresIn second and idToken third, which differs from the field order, so positional
     * callers must follow this order.
     */
    public TokenResponse(String tokenType, Long expiresIn, String idToken, long created, long updated) {
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.idToken = idToken;
        this.created = created;
        this.updated = updated;
    }


    public long getCreated() {
        return created;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getUpdated() {
        return updated;
    }
}
