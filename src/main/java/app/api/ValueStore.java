/*
 * Maps String keys to String values, written with setValue and read back as a Single by
 * getValueFor.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ValueStore {
  @NotNull Single<String> getValueFor(@NotNull String key);

  @NotNull Completable setValue(@NotNull String key, @NotNull String value);
}
