package app.api;

import NullabilityAnnotations.NotNull;

import app.model.CallForwardingStatus;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * saveReceipt takes the same CallForwardingStatus type that getReceipt emits.
 */
public interface ReceiptApi {
  @NotNull K_2<CallForwardingStatus> getReceipt();

  @NotNull Completable saveReceipt(@NotNull CallForwardingStatus callForwardingStatus);
}
