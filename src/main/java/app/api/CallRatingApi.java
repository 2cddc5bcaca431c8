package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.CallRating;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Ratings and counters come as Integer, dates as Long; sendCallRating takes a CallRating, not a number.
 */
public interface CallRatingApi {
  @NotNull
  Completable saveRejectRedirectionToPlayStore();

  @NotNull
  Single<Integer> getLastRating();

  @NotNull
  Single<Long> getLastSurveyDate();

  @NotNull
  Single<Long> getLastRedirectionToPlayStore();

  @NotNull
  Single<Integer> getRedirectionToPlayStoreCounter();

  @NotNull
  Single<Integer> getFiveStarCounter();

  @NotNull
  Completable saveLastSurveyDate();

  @NotNull
  Completable saveRedirectionToPlayStore();

  @NotNull
  Completable sendCallRating(@NotNull CallRating callRating);
}
