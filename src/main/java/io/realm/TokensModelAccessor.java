/*
 * Declares getters and setters for three string fields: id, idToken and refreshToken.
 */
package io.realm;

public interface TokensModelAccessor {

    public void setIdToken(String value);
    public String getId();
    public void setId(String value);
    public String getIdToken();
    public void setRefreshToken(String value);
    public String getRefreshToken();
}
