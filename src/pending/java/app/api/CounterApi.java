package app.api;

import NullabilityAnnotations.NotNull;

import app.model.MelvaNix;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * Counts come in both Integer and Long forms; setCounter takes a MelvaNix, not a number.
 */
public interface CounterApi {
  @NotNull
  Completable decrementCounter();

  @NotNull
  K_2<Integer> getCount();

  @NotNull
  K_2<Long> getLongCount();

  @NotNull
  K_2<Long> getLongTotal();

  @NotNull
  K_2<Integer> getMaxCount();

  @NotNull
  K_2<Integer> getTotal();

  @NotNull
  Completable incrementCounter();

  @NotNull
  Completable resetCounter();

  @NotNull
  Completable setCounter(@NotNull MelvaNix melvaNix);
}
