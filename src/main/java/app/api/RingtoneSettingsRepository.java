package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;

/**
 * isSystemDefaultRingtone returns a plain boolean; setLoggedIn returns a Completable.
 */
public interface RingtoneSettingsRepository {
  boolean isSystemDefaultRingtone();

  @NotNull Completable setLoggedIn(boolean loggedIn);
}
