package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;

/**
 * isSystemDefaultRingtone returns a plain boolean; setSystemDefaultRingtone returns a Completable.
 */
public interface RingtoneSettingsRepository {
  boolean isSystemDefaultRingtone();

  @NotNull Completable setSystemDefaultRingtone(boolean systemDefault);
}
