/*
 * Reads flag state synchronously, while setting, enabling and clearing the flag return
 * Completables that callers subscribe to.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;

public interface CallRatingSettingsRepository {
  @NotNull Completable clearFlags();

  boolean isFlagCleared();

  boolean isFlagSet();

  @NotNull Completable setFlag(boolean flag);

  @NotNull Completable setFlagEnabled(boolean enabled);
}
