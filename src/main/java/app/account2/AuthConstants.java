/*
 * Holds two non-null string constants, one named for an empty ID token and one for an empty
 * refresh token.
 */
package app.account2;

import org.jetbrains.annotations.NotNull;

public final class AuthConstants {
    @NotNull
    public static final String emptyIdToken = "empty_id_token";

    @NotNull
    public static final String emptyRefreshToken = "empty_refresh_token";


}
