/*
 * Declares the user account calls as RxJava types. Reads cover the profile, email, id and name,
 * and the address and payment card lists; other calls add, save, refresh or clear that data.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.AccountData;
import app.model.NumbersInfo;
import app.model.SubscriptionsInfo;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

/**
 * getProfile returns Single, while observeProfile returns Flowable of the same AccountData type.
 */
public interface UserApi {
  @NotNull Completable addAddress(@NotNull String address);

  @NotNull Completable addCard(@NotNull String card);

  @NotNull Single<List<NumbersInfo>> getAddresses();

  @NotNull Single<AccountData> getProfile();

  @NotNull Single<List<SubscriptionsInfo>> getPaymentCards();

  @NotNull Single<String> getUserEmail();

  @NotNull Single<String> getUserId();

  @NotNull Single<String> getUserName();

  @NotNull Completable clearAccountData();

  @NotNull Completable refreshCards();

  @NotNull Completable deleteUser();

  @NotNull Completable logout();

  @NotNull Flowable<AccountData> observeProfile();

  /**
   * Takes the same List<NumbersInfo> that getAddresses emits, so a list that was read can be
   * written back.
   */
  @NotNull Completable saveAddresses(@NotNull List<NumbersInfo> addresses);

  @NotNull Completable setPhone(@NotNull String phone);

  /**
   * Takes the List<SubscriptionsInfo> that getPaymentCards emits, while addCard takes a single
   * card as a String.
   */
  @NotNull Completable savePaymentCards(@NotNull List<SubscriptionsInfo> cards);

  @NotNull Completable updateProfile(@NotNull AccountData accountData);
}
