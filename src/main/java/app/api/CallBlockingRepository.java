package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.CallBlockedStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * setCallBlockingStatus takes a single string, not the CallBlockedStatus that getCallBlockingStatus emits.
 */
public interface CallBlockingRepository {
  @NotNull Single<CallBlockedStatus> getCallBlockingStatus();

  @NotNull Completable setCallBlockingStatus(@NotNull String blockEnable);
}
