package app.api;

import NullabilityAnnotations.NotNull;
import NullabilityAnnotations.Nullable;

import app.billing.BillingRepository;
import app.model.PurchaseDetails;
import app.model.ValueHolder;

import io.reactivex.B_2;
import io.reactivex.Completable;
import io.reactivex.K_2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ConfigApi {
  /**
   * This is a Kotlin suspend function seen from Java. The result is typed Object because it may be
   * the coroutine suspension marker instead of a value.
   */
  @Nullable
  Object fetchConfig(@NotNull String key, @NotNull Continuation<? super BillingRepository> continuation);

  @NotNull K_2<ValueHolder> getAccountInfo(@NotNull PurchaseDetails purchaseDetails);

  @NotNull B_2<List<String>> getStoreNames();

  @NotNull Completable setNotificationsEnabled(boolean enabled);
}
