package app.api;

import NullabilityAnnotations.NotNull;

import app.model.BlockedCpn;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * createOrder pairs an order id with a value string, and both are non-null.
 */
public interface OrderApi {
  @NotNull
  Completable cancelOrderById(@NotNull String orderId);

  @NotNull
  Completable createOrder(@NotNull String orderId, @NotNull String value);

  @NotNull
  K_2<BlockedCpn> getOrders();
}
