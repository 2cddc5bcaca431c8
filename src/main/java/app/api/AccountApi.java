package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.SipCredentials;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * getAccount returns Single, while observeAccount returns Flowable of the same SipCredentials type.
 */
public interface AccountApi {
  @NotNull Single<SipCredentials> getAccount();

  @NotNull Completable deleteAccount();

  @NotNull Completable updateAccount(@NotNull String username, @NotNull String password);

  @NotNull Flowable<Boolean> observeLoggedIn();

  @NotNull Flowable<SipCredentials> observeAccount();
}
