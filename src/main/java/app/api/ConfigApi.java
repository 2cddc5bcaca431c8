/*
 * Mixes two async styles: fetchConfig is a Kotlin suspend function that takes a Continuation,
 * while the other calls return RxJava Single, Observable or Completable.
 */
package app.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import billing.BillingRepository;
import app.model.PurchaseDetails;
import app.model.ValueHolder;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ConfigApi {
  /**
   * Seen from Java, the suspend function returns Object, which is either the BillingRepository
   * result or the coroutine suspension marker.
   */
  @Nullable
  Object fetchConfig(@NotNull String key, @NotNull Continuation<? super BillingRepository> continuation);

  @NotNull Single<ValueHolder> getAccountInfo(@NotNull PurchaseDetails purchaseDetails);

  @NotNull Observable<List<String>> getStoreNames();

  @NotNull Completable setNotificationsEnabled(boolean enabled);
}
