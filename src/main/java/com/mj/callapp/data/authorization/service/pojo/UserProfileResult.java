/*
 * Maps one user profile reply into sixteen nullable fields. These are twelve strings (email, name,
 * nickname, picture, userId, clientId, customerId, did, extension, sub, created_at and
 * updated_at), a verified flag, and three nested parts: UserMetadata, an Identity list and
 * AppMetadata. Gson fills each field from its SerializedName key and leaves any missing key as
 * null. Getters and setters only store or return a field with no checks, and toString prints every
 * field, quoting the string ones.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * POJO Class to map response to User object
 */
public final class UserProfileResult {
    
    @Expose
    @SerializedName("email")
    @Nullable
    private String email;
    
    /**
     * A Boolean, so null means email_verified was absent, which is distinct from an explicit
     * false.
     */
    @Expose
    @SerializedName("email_verified")
    @Nullable
    private Boolean emailVerified;
    
    @Expose
    @SerializedName("user_metadata")
    @Nullable
    private UserMetadata userMetadata;
    
    /**
     * Read from user_id. It sits beside the separate sub key, and nothing in this class ties the
     * two values together.
     */
    @Expose
    @SerializedName("user_id")
    @Nullable
    private String userId;
    
    /**
     * Mapped from the key clientID, whose letter case must match the reply exactly for Gson to
     * fill this field.
     */
    @Expose
    @SerializedName("clientID")
    @Nullable
    private String clientId;
    
    @Expose
    @SerializedName("picture")
    @Nullable
    private String picture;
    
    @Expose
    @SerializedName("nickname")
    @Nullable
    private String nickname;
    
    /**
     * Declared with a wildcard so the setter accepts a list of any Identity subtype. Gson parses
     * each element of the identities array as an Identity.
     */
    @Expose
    @SerializedName("identities")
    @Nullable
    private List<? extends Identity> identities;
    
    /**
     * updated_at and created_at are kept as the raw strings from the reply. Nothing here parses
     * them into dates, so any ordering or comparison is left to the caller.
     */
    @Expose
    @SerializedName("updated_at")
    @Nullable
    private String updatedAt;
    
    @Expose
    @SerializedName("created_at")
    @Nullable
    private String createdAt;
    
    @Expose
    @SerializedName("name")
    @Nullable
    private String name;
    
    /**
     * Read from the "app_metadata" key into AppMetadata. A missing object leaves this null.
     */
    @Expose
    @SerializedName("app_metadata")
    @Nullable
    private AppMetadata appMetadata;
    
    @Expose
    @SerializedName("customerId")
    @Nullable
    private String customerId;
    
    /**
     * did, extension and sub are plain strings kept as received, with no validation or trimming
     * here.
     */
    @Expose
    @SerializedName("did")
    @Nullable
    private String did;
    
    @Expose
    @SerializedName("extension")
    @Nullable
    private String extension;
    
    @Expose
    @SerializedName("sub")
    @Nullable
    private String sub;
    
    public final void setNickname(@Nullable final String nickname) {
        this.nickname = nickname;
    }
    
    public final void setPicture(@Nullable final String picture) {
        this.picture = picture;
    }
    
    public final void setSub(@Nullable final String sub) {
        this.sub = sub;
    }
    
    public final void setUpdatedAt(@Nullable final String updatedAt) {
        this.updatedAt = updatedAt;
    }
    
    public final void setUserId(@Nullable final String userId) {
        this.userId = userId;
    }
    
    public final void setUserMetadata(@Nullable final UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }
    
    @Nullable
    public final AppMetadata getAppMetadata() {
        return appMetadata;
    }
    
    @Nullable
    public final String getClientId() {
        return clientId;
    }
    
    @Nullable
    public final String getCreatedAt() {
        return createdAt;
    }
    
    @Nullable
    public final String getCustomerId() {
        return customerId;
    }
    
    @Nullable
    public final String getDid() {
        return did;
    }
    
    @Nullable
    public final String getEmail() {
        return email;
    }
    
    @Nullable
    public final Boolean getEmailVerified() {
        return emailVerified;
    }
    
    @Nullable
    public final String getExtension() {
        return extension;
    }
    
    /**
     * Returns the stored list itself under an unchecked cast to List<Identity>. Elements read from
     * it are Identity instances, but adding a plain Identity to a list built for a subtype would
     * place a wrong-typed element in it.
     */
    @Nullable
    public final List<Identity> getIdentities() {
        //noinspection unchecked
        return (List<Identity>) identities;
    }
    
    @Nullable
    public final String getName() {
        return name;
    }
    
    @Nullable
    public final String getNickname() {
        return nickname;
    }
    
    @Nullable
    public final String getPicture() {
        return picture;
    }
    
    @Nullable
    public final String getSub() {
        return sub;
    }
    
    @Nullable
    public final String getUpdatedAt() {
        return updatedAt;
    }
    
    @Nullable
    public final String getUserId() {
        return userId;
    }
    
    @Nullable
    public final UserMetadata getUserMetadata() {
        return userMetadata;
    }
    
    public final void setAppMetadata(@Nullable final AppMetadata appMetadata) {
        this.appMetadata = appMetadata;
    }
    
    public final void setClientId(@Nullable final String clientId) {
        this.clientId = clientId;
    }
    
    public final void setCreatedAt(@Nullable final String createdAt) {
        this.createdAt = createdAt;
    }
    
    public final void setCustomerId(@Nullable final String customerId) {
        this.customerId = customerId;
    }
    
    @NotNull
    @Override
    public String toString() {
        // Wraps each string field in single quotes, so a null shows as 'null'. emailVerified,
        // userMetadata, identities and appMetadata print unquoted through their own toString.
        return "UserProfileResult{" + "email='" + email + '\'' + ", emailVerified=" +
               emailVerified + ", userMetadata=" + userMetadata + ", userId='" + userId +
               '\'' + ", clientID='" + clientId + '\'' + ", picture='" + picture + '\'' +
               ", nickname='" + nickname + '\'' + ", identities=" + identities +
               ", updatedAt='" + updatedAt + '\'' + ", createdAt='" + createdAt + '\'' +
               ", name='" + name + '\'' + ", appMetadata=" + appMetadata +
               ", customerId='" + customerId + '\'' + ", did='" + did + '\'' +
               ", extension='" + extension + '\'' + ", sub='" + sub + '\'' + '}';
    }
    
    public final void setDid(@Nullable final String did) {
        this.did = did;
    }
    
    public final void setEmail(@Nullable final String email) {
        this.email = email;
    }
    
    public final void setEmailVerified(@Nullable final Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }
    
    public final void setExtension(@Nullable final String extension) {
        this.extension = extension;
    }
    
    /**
     * Accepts a list of Identity or any subtype and stores that same list object, so later changes
     * the caller makes to it show through getIdentities.
     */
    public final void setIdentities(@Nullable final List<? extends Identity> identities) {
        this.identities = identities;
    }
    
    public final void setName(@Nullable final String name) {
        this.name = name;
    }
}
