package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * getAgreementUrl and getAgreementStatus are read through Single; the setters return a Completable.
 */
public interface AgreementStatusRepository {
  @NotNull Single<String> getAgreementUrl();

  @NotNull Single<Boolean> getAgreementStatus();

  @NotNull Completable remove();

  @NotNull Completable setAgreementUrl(@NotNull String url);

  @NotNull Completable setAgreementStatus(boolean agreed);
}
