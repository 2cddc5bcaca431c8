package app.api;

import NullabilityAnnotations.NotNull;

import app.model.SipCredentials;

import io.reactivex.Completable;
import io.reactivex.K_2;
import io.reactivex.l_2;

/**
 * getAccount returns K_2, while observeAccount returns l_2 of the same SipCredentials type.
 */
public interface AccountApi {
  @NotNull K_2<SipCredentials> getAccount();

  @NotNull Completable deleteAccount();

  @NotNull Completable updateAccount(@NotNull String username, @NotNull String password);

  @NotNull l_2<Boolean> observeLoggedIn();

  @NotNull l_2<SipCredentials> observeAccount();
}
