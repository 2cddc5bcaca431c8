/*
 * Declares calls that send LogData to an API in several ways and fetch an API key, plus a static
 * helper that supplies the default for the optional extra argument of sendDirectlyToApi.
 */
package app.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model.LogData;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface DirectApi {

  final class SendDirectlyDefaults {
    public static Completable sendDirectly(DirectApi api, LogData logData, String first, String second, String third, String extra, int mask, Object marker) {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendDirectlytoApi");
      }
      // Only bit 0x10 is read. Mask 0x10 sends extra as null, mask 0 sends the caller's extra, and
      // the other arguments always pass through.
      return api.sendDirectlyToApi(logData, first, second, third, (mask & 0x10) != 0 ? null : extra);
    }
  }

  @NotNull Completable sendDirectlyToApi(@NotNull LogData logData, @NotNull String first, @NotNull String second, @NotNull String third, @Nullable String extra);

  @NotNull Single<String> getApiKey();

  @NotNull Completable sendToApi(@NotNull LogData logData);

  @NotNull Completable sendViaApi(@NotNull LogData logData);
}
