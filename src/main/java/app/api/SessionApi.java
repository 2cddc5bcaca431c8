/*
 * Declares session refresh and revoke calls, plus a static helper that supplies a default refresh
 * token for refreshSession2 from a bit mask.
 */
package app.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.events.AnalyticsEvent;
import app.model.SignInResult;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface SessionApi {

  final class RefreshSessionDefaults {
    public static Single refreshSession(SessionApi api, String sessionId, String refreshToken, AnalyticsEvent analyticsEvent, int mask, Object marker) {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshSession");
      }
      // Only bit 2 is read. Mask 2 sends refreshToken as null and mask 0 keeps it, while sessionId
      // and analyticsEvent always pass through. A non-null marker throws before this line runs.
      return api.refreshSession2(sessionId, (mask & 2) != 0 ? null : refreshToken, analyticsEvent);
    }
  }

  @NotNull Single<SignInResult> refreshSession2(@Nullable String sessionId, @Nullable String refreshToken, @NotNull AnalyticsEvent analyticsEvent);

  @NotNull Completable revokeSession(@Nullable String sessionId, @NotNull AnalyticsEvent analyticsEvent);
}
