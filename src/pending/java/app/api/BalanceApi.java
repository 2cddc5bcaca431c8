package app.api;

import NullabilityAnnotations.NotNull;

import io.reactivex.K_2;

/**
 * The count is emitted as a Long.
 */
public interface BalanceApi {
  @NotNull K_2<Long> getRecordCount();
}
