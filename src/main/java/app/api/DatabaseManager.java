package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The per-user local database: initialize opens it at app start, setDatabaseForUser switches to a
 * user's own database, and observeDatabaseSet tells whether a user's database is the current one.
 */
public interface DatabaseManager {
  @NotNull Completable initialize();

  @NotNull Completable resetAfterLogout();

  @NotNull Completable setDatabaseForUser(@NotNull String userId);

  @NotNull Completable migrateDbAndSetDatabaseForUser(@NotNull String newUserID);

  @NotNull Flowable<Boolean> observeDatabaseSet();
}
