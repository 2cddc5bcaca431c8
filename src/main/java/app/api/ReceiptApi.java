/*
 * Reads and saves a CallForwardingStatus as the receipt, so saveReceipt accepts the same type that
 * getReceipt emits.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.CallForwardingStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ReceiptApi {
  @NotNull Single<CallForwardingStatus> getReceipt();

  @NotNull Completable saveReceipt(@NotNull CallForwardingStatus callForwardingStatus);
}
