package app.api;

import NullabilityAnnotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * getDisplayName and isPublic are read through K_2; the setters return a Completable.
 */
public interface ProfileStore {
  @NotNull K_2<String> getDisplayName();

  @NotNull K_2<Boolean> isPublic();

  @NotNull Completable remove();

  @NotNull Completable setName(@NotNull String name);

  @NotNull Completable setPublic(boolean isPublic);
}
