package app.api;

import NullabilityAnnotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * setToken needs a non-null token; call remove to drop it rather than passing null.
 */
public interface TokenStore {
  @NotNull K_2<String> get();

  @NotNull Completable remove();

  @NotNull Completable setToken(@NotNull String token);
}
