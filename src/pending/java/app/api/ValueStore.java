package app.api;

import NullabilityAnnotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * Keys and values are non-null strings; setValue completes without returning a value.
 */
public interface ValueStore {
  @NotNull K_2<String> getValueFor(@NotNull String key);

  @NotNull Completable setValue(@NotNull String key, @NotNull String value);
}
