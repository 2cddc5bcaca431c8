/*
 * Declares sign-in, sign-out, token refresh, profile and number-selection calls as RxJava types,
 * plus a static helper that supplies default arguments for signIn2. A caller that wants defaults
 * passes a bit mask to SignInDefaults.signIn, which swaps each masked argument for null or false
 * before forwarding the call to signIn2.
 */
package app.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.events.AnalyticsEvent;
import app.model.SignInResult;
import app.model.SipParams;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface AuthApi {

  final class SignInDefaults {
    public static Single signIn(AuthApi api, String username, String password, String otp, boolean rememberMe, String pin, boolean forceLogin, boolean skipVerification, String deviceId, String deviceName, String clientVersion, AnalyticsEvent analyticsEvent, int mask, Object marker) {
      // A non-null marker asks for a super call with defaults, which this helper rejects before
      // forwarding anything.
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signIn");
      }
      // Each mask bit picks the default for one argument, from 4 for otp up to 512 for
      // clientVersion; for example mask 4|32 = 36 sends otp as null and forceLogin as false and
      // keeps the other values. Bits 1 and 2 are never read, so username, password and
      // analyticsEvent always pass through unchanged.
      return api.signIn2(username, password, (mask & 4) != 0 ? null : otp, (mask & 8) != 0 ? false : rememberMe, (mask & 16) != 0 ? null : pin, (mask & 32) != 0 ? false : forceLogin, (mask & 64) != 0 ? false : skipVerification, (mask & 128) != 0 ? null : deviceId, (mask & 256) != 0 ? null : deviceName, (mask & 512) != 0 ? null : clientVersion, analyticsEvent);
    }
  }

  @NotNull Completable refreshToken(@NotNull String token);

  @NotNull Single<SipParams> getProfile();

  @NotNull Completable selectNumber2(@NotNull String login, @NotNull String password, @NotNull String token, @NotNull String identity, @NotNull String machineName, boolean forSignUp, @Nullable String receipt, @Nullable String countryCode, @NotNull AnalyticsEvent reason);

  @NotNull Single<SignInResult> signIn2(@NotNull String username, @NotNull String password, @Nullable String otp, boolean rememberMe, @Nullable String pin, boolean forceLogin, boolean skipVerification, @Nullable String deviceId, @Nullable String deviceName, @Nullable String clientVersion, @NotNull AnalyticsEvent analyticsEvent);

  @NotNull Completable signOut();
}
