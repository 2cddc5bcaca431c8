/*
 * Holds one token String: setToken stores it, get emits it, and remove clears it.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface TokenStore {
  @NotNull Single<String> get();

  @NotNull Completable remove();

  @NotNull Completable setToken(@NotNull String token);
}
