package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.CallRating;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Counts come in both Integer and Long forms; setCounter takes a CallRating, not a number.
 */
public interface CounterApi {
  @NotNull
  Completable decrementCounter();

  @NotNull
  Single<Integer> getCount();

  @NotNull
  Single<Long> getLongCount();

  @NotNull
  Single<Long> getLongTotal();

  @NotNull
  Single<Integer> getMaxCount();

  @NotNull
  Single<Integer> getTotal();

  @NotNull
  Completable incrementCounter();

  @NotNull
  Completable resetCounter();

  @NotNull
  Completable setCounter(@NotNull CallRating callRating);
}
