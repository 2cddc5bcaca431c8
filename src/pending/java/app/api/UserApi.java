package app.api;

import NullabilityAnnotations.NotNull;

import app.model.AccountData;
import app.model.NumbersInfo;
import app.model.SubscriptionsInfo;

import io.reactivex.Completable;
import io.reactivex.K_2;
import io.reactivex.l_2;

import java.util.List;

/**
 * getProfile returns K_2, while observeProfile returns l_2 of the same AccountData type.
 */
public interface UserApi {
  @NotNull Completable addAddress(@NotNull String address);

  @NotNull Completable addCard(@NotNull String card);

  @NotNull K_2<List<NumbersInfo>> getAddresses();

  @NotNull K_2<AccountData> getProfile();

  @NotNull K_2<List<SubscriptionsInfo>> getPaymentCards();

  @NotNull K_2<String> getUserEmail();

  @NotNull K_2<String> getUserId();

  @NotNull K_2<String> getUserName();

  @NotNull Completable removeCard();

  @NotNull Completable refreshCards();

  @NotNull Completable deleteUser();

  @NotNull Completable logout();

  @NotNull l_2<AccountData> observeProfile();

  /**
   * Takes the same list type that getAddresses emits.
   */
  @NotNull Completable saveAddresses(@NotNull List<NumbersInfo> addresses);

  @NotNull Completable setPhone(@NotNull String phone);

  /**
   * Takes the same list type that getPaymentCards emits.
   */
  @NotNull Completable savePaymentCards(@NotNull List<SubscriptionsInfo> cards);

  @NotNull Completable updateProfile(@NotNull AccountData accountData);
}
