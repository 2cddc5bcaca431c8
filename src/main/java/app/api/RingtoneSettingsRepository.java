package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;

/**
 * isLoggedIn returns a plain boolean; setLoggedIn returns a Completable.
 */
public interface RingtoneSettingsRepository {
  boolean isLoggedIn();

  @NotNull Completable setLoggedIn(boolean loggedIn);
}
