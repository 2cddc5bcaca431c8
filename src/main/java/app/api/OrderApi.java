/*
 * Creates and cancels orders by String id, and reads them back as one BlockedCpn value through a
 * Single.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.BlockedCpn;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface OrderApi {
  @NotNull
  Completable cancelOrderById(@NotNull String orderId);

  @NotNull
  Completable createOrder(@NotNull String orderId, @NotNull String value);

  @NotNull
  Single<BlockedCpn> getOrders();
}
