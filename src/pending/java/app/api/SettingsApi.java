package app.api;

import NullabilityAnnotations.NotNull;

import app.model.CallBlockedStatus;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * updateSetting takes a single string, not the CallBlockedStatus that getSettings emits.
 */
public interface SettingsApi {
  @NotNull K_2<CallBlockedStatus> getSettings();

  @NotNull Completable updateSetting(@NotNull String value);
}
