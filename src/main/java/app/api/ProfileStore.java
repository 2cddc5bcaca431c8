package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * getDisplayName and isPublic are read through Single; the setters return a Completable.
 */
public interface ProfileStore {
  @NotNull Single<String> getDisplayName();

  @NotNull Single<Boolean> isPublic();

  @NotNull Completable remove();

  @NotNull Completable setName(@NotNull String name);

  @NotNull Completable setPublic(boolean isPublic);
}
